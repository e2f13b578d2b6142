/*
 * Holds the link screen's state as LiveData: the entered text, the detected links, the selected
 * link and a numeric state.
 */
package amtg.link

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import app.paging.LoadingViewModel

class LinkViewModel : LoadingViewModel() {

    @JvmField val linkText = MutableLiveData<String>()
    @JvmField val detectedLinks = MutableLiveData<List<String>>()
    @JvmField val state = MutableLiveData<Int>()
    @JvmField val selectedLink = MutableLiveData<String>()

    init {
        // The list starts non-null, so observers see an empty list before any link arrives.
        detectedLinks.value = mutableListOf()
    }

    /**
     * This writes through value, so it must be called on the main thread.
     */
    @MainThread
    fun setState(value: Int) {
        // once the state is 3 it is no longer changed
        if (state.value == 3) {
            return
        }
        state.value = value
    }

}
