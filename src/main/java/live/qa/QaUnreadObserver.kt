package live.qa

import android.widget.TextView
import androidx.lifecycle.Observer
import app.base.live.nav.R
import com.selmetix.midavex.live.qa.LiveQaFragment
import com.selmetix.midavex.live.qa.api.data.LiveQaState

/** Marks the "mine" tab with a dot while an answer to one of the viewer's questions is unread. */
class QaUnreadObserver(private val fragment: LiveQaFragment) : Observer<LiveQaState> {
    override fun onChanged(value: LiveQaState) {
        val tab = fragment.view?.findViewById<TextView>(R.id.my_qa) ?: return
        val dot = if (value.hasUnread) R.drawable.lib_live_shape_qa_unread_dot_bg else 0
        tab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, dot, 0)
    }
}
