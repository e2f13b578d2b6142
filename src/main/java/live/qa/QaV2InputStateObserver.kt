package live.qa

import androidx.lifecycle.Observer
import com.selmetix.midavex.live.qa.LiveQaFragmentV2

/** Shows the loading dialog while the view model loads. */
class QaV2InputStateObserver(private val fragment: LiveQaFragmentV2) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.showLoading2() else fragment.dismissLoading2()
    }
}
