/*
 * Updates the certification screen from a WindAuth result. Status 50 takes the success path, and
 * any other status only shows a failure toast. On success it replaces the tip with an approval
 * banner and turns the submit button into an apply-again action. It also shows the info container
 * and hides the quick-auth button and the modify tip. It then sets RESULT_OK, shows a toast, posts
 * a WebMessage of type 6 on the default MessageChannel and finishes the activity.
 */
package app.anchor.certificate

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.app.lib.anchor.R
import app.common.CommonUtils
import com.selmetix.lib.active.certificate.UserCertificationActivity
import com.selmetix.lib.active.certificate.api.data.WindAuth
import com.selmetix.lib.messagechannel.event.WebMessage
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.pui.toast.PUIToast
import app.base.thread.ErrorSubscriber

class AuthResultSubscriber(private val activity: UserCertificationActivity) :
    ErrorSubscriber<WindAuth>() {
    override fun onNext(t: WindAuth) {
        val auth = t
        if (auth.status == 50) {
            activity.findViewById<TextView>(R.id.tvTip).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tvResult).visibility = View.VISIBLE
            // The approval icon is placed on the left edge; the zeros leave the top, right and
            // bottom without drawables.
            activity.findViewById<TextView>(R.id.tvResult)
                .setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_auth_approve,
                    0,
                    0,
                    0
                )
            activity.findViewById<TextView>(R.id.tvResult).text =
                CommonUtils.getString(
                    activity,
                    R.string.user_auth_approve_tip
                )
            activity.findViewById<TextView>(R.id.tvResult)
                .setBackgroundColor(Color.parseColor("#F6FFED"))
            // These button changes last only until finish() below closes the activity.
            activity.findViewById<TextView>(R.id.btn_submit).isEnabled = true
            activity.findViewById<TextView>(R.id.btn_submit).text =
                CommonUtils.getString(
                    activity,
                    R.string.user_apply_again
                )
            activity.findViewById<TextView>(R.id.btn_submit)
                .setOnClickListener(UserCertificationClickListener(activity))
            activity.findViewById<LinearLayout>(R.id.ll_info_container).visibility =
                View.VISIBLE
            activity.findViewById<Button>(R.id.btn_quick_auth).visibility =
                View.GONE
            activity.findViewById<TextView>(R.id.tvModifyTip).visibility =
                View.GONE
            // The result is set before finish() so the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            PUIToast.showShortToast(R.string.wind_quick_auth_success)
            // Any exception from building or posting the message is only printed, so finish()
            // still runs.
            try {
                val webMessage = WebMessage()
                webMessage.messageType = 6
                MessageChannel.getDefault().post(webMessage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            activity.finish()
        } else {
            PUIToast.showShortToast(R.string.user_certificate_wind_quick_auth_failed)
        }
    }

    /**
     * Returns true for every throwable and shows no UI feedback here.
     */
    override fun handleGenericError(e: Throwable): Boolean {
        return true
    }
}
