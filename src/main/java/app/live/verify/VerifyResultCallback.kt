/*
 * Shows the outcome of an identity-verification submit as a custom top toast and updates the
 * sheet. The response code picks the message, icon and background. A successful resp.success
 * dismisses the sheet. Otherwise the code starts the sheet's countdown, disables submitting and
 * stores the failure time.
 */
package app.live.verify

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.callback.Reporter
import app.live.nav.DrawableRes
import app.res.IdRes
import app.res.LayoutRes
import app.live.nav.StringResources
import app.calendar.EncryptedPrefs
import com.blankj.utilcode.util.StringUtils
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.twoelements.ElementVerificationSheet
import rtc.api.netservice.ResponseBody

/**
 * Result reporter for the identity-verification submit flow. Translates API error
 * codes -> localised text + icon + toast background.
 */
class VerifyResultCallback(
    private val sheet: ElementVerificationSheet,
) : Reporter<Any> {

    override fun call(arg: Any) {
        val resp = arg as ResponseBody<*>
        val fragment: Fragment = sheet
        val code = resp.code

        // By default, code 0 gets the success set and any other code gets the failed set. The when
        // below may override these.
        var msgRes   = if (code == 0) StringResources.string_verification_success
                       else StringResources.string_verification_failed
        var iconRes  = if (code == 0) DrawableRes.img_tip_success
                       else DrawableRes.img_tip_failed
        var bgRes    = if (code == 0) DrawableRes.bg_toast_auth_success
                       else DrawableRes.bg_toast_auth_failed

        if (code != 0) {
            // Only the listed codes change the defaults, so an unlisted nonzero code keeps the
            // failed message, icon and background.
            when (code) {
                600207 -> {
                    msgRes  = StringResources.string_verification_error
                    iconRes = DrawableRes.img_tip_error
                    bgRes   = DrawableRes.bg_toast_auth_error
                }
                600252, 600256 -> {
                    msgRes  = StringResources.string_verification_failed
                    iconRes = DrawableRes.img_tip_failed
                    bgRes   = DrawableRes.bg_toast_auth_failed
                }
                600253, 600254, 600255 -> {
                    msgRes  = StringResources.string_verification_error
                    iconRes = DrawableRes.img_tip_error
                    bgRes   = DrawableRes.bg_toast_auth_error
                }
                600257 -> {
                    msgRes  = StringResources.string_verification_limited
                    iconRes = DrawableRes.img_tip_error
                    bgRes   = DrawableRes.bg_toast_auth_error
                }
            }
        }

        // The sheet must still be attached and have a context. If not, the method returns before
        // the toast and before the dismiss or countdown steps below.
        if (!fragment.isAdded) return
        val ctx = fragment.context ?: return
        val view = LayoutInflater.from(ctx).inflate(LayoutRes.layout_toast_auth, null)
        val toastBg = view.findViewById<ConstraintLayout>(IdRes.toast_auth_layout)
        // Each view is null-checked, so a layout that lacks one of these ids still shows the toast
        // with whatever was set.
        if (toastBg != null) {
            toastBg.setBackgroundResource(bgRes)
        }
        val toastText = view.findViewById<TextView>(IdRes.toast_auth_text)
        if (toastText != null) {
            toastText.text = StringUtils.getString(msgRes)
            // The icon goes on the left of the text, and the zeros leave the other sides empty.
            toastText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        }
        PUIToast.showTopToast(view, true)

        // Dismissal depends on resp.success, which is read separately from the code used above to
        // choose the text.
        if (resp.success) {
            sheet.dismiss()
        } else {
            // Failure: start the countdown, disable submitting and remember when it happened.
            sheet.getCountDownTimer().start()
            sheet.submitEnabled = false
            sheet.updateSubmitButton(false)
            // Stores the current epoch time in milliseconds as a string under
            // KEY_ELEMENT_VERIFICATION.
            EncryptedPrefs.InstanceHolder.instance.putString("KEY_ELEMENT_VERIFICATION", System.currentTimeMillis().toString())
        }
    }
}
