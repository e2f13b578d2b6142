package live.qa

import android.view.View
import com.selmetix.midavex.live.qa.LiveQaFragment

/** The "mine" tab shows the viewer's own questions (page 1), whose new answers are then read. */
class QaSecondTabClickListener(private val fragment: LiveQaFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.selectPage(1)
        fragment.qaViewModel.clearUnread()
    }
}
