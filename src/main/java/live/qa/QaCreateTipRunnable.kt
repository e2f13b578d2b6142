package live.qa

import android.view.View
import app.base.live.nav.R
import app.calendar.EncryptedPrefs
import com.selmetix.midavex.live.qa.LiveQaCreateTipBubble
import com.selmetix.midavex.live.qa.LiveQaFragment

/**
 * Shows, once, the bubble under the "mine" tab that tells where an asked question went, and
 * stores that it was shown.
 */
class QaCreateTipRunnable(private val fragment: LiveQaFragment) : Runnable {
    override fun run() {
        fragment.pendingRunnable = null
        val anchor = fragment.view?.findViewById<View>(R.id.my_qa) ?: return
        EncryptedPrefs.InstanceHolder.instance.putBoolean("key_has_show_tip", true)
        val bubble = LiveQaCreateTipBubble(anchor.context)
        fragment.tipBubble = bubble
        bubble.showAsDropDown(anchor)
    }
}
