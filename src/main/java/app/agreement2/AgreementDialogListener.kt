/*
 * Confirming this dialog withdraws the user's agreement. It may report the revocation, then resets
 * the stored agreement flag in both LiteCache and the default SharedPreferences, and finally
 * schedules LogoutRunnable on the UI thread. Cancelling does nothing.
 */
package app.agreement2

import android.content.DialogInterface
import android.preference.PreferenceManager
import app.agreement.dialog.AgreementManager
import app.agreement.dialog.AgreementUtils
import app.dialog.DialogClickListener
import app.login.site.SkyServerHelper
import app.store.LiteCache
import app.store.TaskExecutor
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.login.agreement.ui.AgreementWebViewActivity
import login.res.LoginManager

class AgreementDialogListener(val activity: AgreementWebViewActivity) :
    DialogClickListener {
    override fun onConfirm(dialog: DialogInterface) {
        val callback = RevokeResultCallback()
        // The revocation is reported only when SDK agreement updates are enabled and the user had
        // agreed. The callback just logs the result, so nothing below waits for it.
        if (LoginManager.agreementConfig.enableSdkUpdateAgreement && AgreementUtils.isAgreed(activity)) {
            //用户撤回上报
            AgreementManager
                .revokeAuthorization(LoginManager.agreementConfig.userPrivacyMata, callback)
        }
        // Clear the stored agreement flag
        runCatching { LiteCache.remove("${SkyServerHelper.testTag}_IS_AGREE_PROTOCOL_KEY") }
        // This uses the same testTag-prefixed key as the LiteCache entry but stores 0 instead of
        // removing it. apply() writes asynchronously.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putInt("${SkyServerHelper.testTag}_IS_AGREE_PROTOCOL_KEY", 0)
            .apply()
        val logoutRunnable = LogoutRunnable.instance
        TaskExecutor.handlerThread
        // Logout runs 2000 ms later on the main thread, whether or not the revocation report has
        // finished.
        ThreadUtils.runOnUiThreadDelayed(logoutRunnable, 2000)
    }

    /**
     * Cancelling leaves the agreement flag and the session untouched.
     */
    override fun onCancel(dialog: DialogInterface) {

    }
}
