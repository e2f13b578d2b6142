package live.qa

import android.view.View
import com.selmetix.midavex.live.qa.LiveQaFragmentV2

/** The "all" tab of the two-page panel shows the room's public questions (page 0). */
class QaV2FirstTabClickListener(private val fragment: LiveQaFragmentV2) : View.OnClickListener {
    override fun onClick(v: View) = fragment.selectPage(0)
}
