package live.qa

import androidx.lifecycle.Observer
import com.selmetix.midavex.live.qa.LiveQaFragment

/** Shows the loading dialog while the view model loads. */
class QaInputStateObserver(private val fragment: LiveQaFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.showLoading2() else fragment.dismissLoading2()
    }
}
