package live.qa

import android.view.View
import com.selmetix.midavex.live.qa.LiveQaFragment

/** The "all" tab shows the room's public questions (page 0). */
class QaFirstTabClickListener(private val fragment: LiveQaFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.selectPage(0)
}
