/*
 * Draws agreement links in a fixed color with no underline. On click, it reports each matching
 * agreement to a listener and sends an analytics event for known ids.
 */
package app.agreement.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util.callback.ValueCallback2
import com.selmetix.login.function.LoginUserAction

class AgreementSpan(
    val textColor: Int,
    val links: List<Pair<String, AgreementMeta>>,
    val text: String,
    val clickListener: ValueCallback2<AgreementMeta>
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Every pair whose key occurs in text fires. So if several keys are found in the same
        // text, one click triggers several callbacks.
        links.forEach {
            if (text.contains(it.first)) {
                clickListener.onValue(it.second)
                // Only ids 1 to 3 send an event; any other id just notifies the listener.
                when (it.second.id) {
                    //在此处调用协议点击事件
                    1 -> LoginUserAction.sendEvent("clickPrivate")
                    2 -> LoginUserAction.sendEvent("clickDisclaimers")
                    3 -> LoginUserAction.sendEvent("clickUserService")
                }
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isUnderlineText = false
    }

}
