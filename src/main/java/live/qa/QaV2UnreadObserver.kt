package live.qa

import android.widget.TextView
import androidx.lifecycle.Observer
import app.live.nav.DrawableRes2
import app.live.nav.IdRes2
import com.selmetix.midavex.live.qa.LiveQaFragmentV2
import com.selmetix.midavex.live.qa.api.data.LiveQaState

/** Marks the two-page panel's "mine" tab with a dot while an answer is unread. */
class QaV2UnreadObserver(private val fragment: LiveQaFragmentV2) : Observer<LiveQaState> {
    override fun onChanged(value: LiveQaState) {
        val tab = fragment.view?.findViewById<TextView>(IdRes2.my_qa) ?: return
        val dot = if (value.hasUnread) DrawableRes2.lib_live_shape_qa_unread_dot_bg else 0
        tab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, dot, 0)
    }
}
