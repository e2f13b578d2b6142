package live.qa

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.selmetix.midavex.live.qa.LiveQaFragmentV2

/** The "mine" tab of the two-page panel shows the viewer's own questions, whose answers are then read. */
class QaV2SecondTabClickListener(private val fragment: LiveQaFragmentV2) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.selectPage(1)
        ViewModelProvider(fragment.requireActivity()).get(LiveQaViewModel::class.java).clearUnread()
    }
}
