package live.qa

import android.widget.EditText
import androidx.lifecycle.Observer
import app.base.live.nav.R
import com.selmetix.midavex.live.qa.LiveQaFragment

/** While a question is being sent, the input takes no other. */
class QaEnabledObserver(private val fragment: LiveQaFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.view?.findViewById<EditText>(R.id.qa_input)?.isEnabled = !value
    }
}
