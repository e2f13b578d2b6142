package live.qa

import android.widget.EditText
import androidx.lifecycle.Observer
import app.live.nav.IdRes2
import com.selmetix.midavex.live.qa.LiveQaFragmentV2

/** While a question is being sent, the two-page panel's input takes no other. */
class QaV2EnabledObserver(private val fragment: LiveQaFragmentV2) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.view?.findViewById<EditText>(IdRes2.qa_input)?.isEnabled = !value
    }
}
