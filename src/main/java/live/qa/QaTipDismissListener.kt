package live.qa

import android.view.View
import com.selmetix.midavex.live.qa.LiveQaCreateTipBubble

/** A tap on the tip bubble closes it. */
class QaTipDismissListener(private val bubble: LiveQaCreateTipBubble) : View.OnClickListener {
    override fun onClick(v: View) = bubble.dismiss()
}
