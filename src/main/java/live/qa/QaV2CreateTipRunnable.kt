package live.qa

import android.view.View
import app.calendar.EncryptedPrefs
import app.live.nav.IdRes2
import com.selmetix.midavex.live.qa.LiveQaCreateTipBubble
import com.selmetix.midavex.live.qa.LiveQaFragmentV2

/** Shows, once, the tip bubble under the two-page panel's "mine" tab, and stores that it was shown. */
class QaV2CreateTipRunnable(private val fragment: LiveQaFragmentV2) : Runnable {
    override fun run() {
        fragment.pendingTipAction = null
        val anchor = fragment.view?.findViewById<View>(IdRes2.my_qa) ?: return
        EncryptedPrefs.InstanceHolder.instance.putBoolean("key_has_show_tip", true)
        val bubble = LiveQaCreateTipBubble(anchor.context)
        fragment.tipBubble = bubble
        bubble.showAsDropDown(anchor)
    }
}
