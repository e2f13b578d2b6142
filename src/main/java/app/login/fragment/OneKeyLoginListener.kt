/*
 * Receives the one-key login SDK's results for OneKeyLoginFragment. Both failure methods hide the
 * loading view, log, and forward the code to the break callback. They show a toast only for code
 * -1 when the fragment's arguments carry a positive last_page. On success, call hands the SDK
 * token and the remaining map to LoginManager.startLogin with a YimeiTokenCallback, which
 * continues the login.
 */
package app.login.fragment

import android.os.Bundle
import android.text.TextUtils
import app.context.AppContextHolder
import app.login.LoginHost
import app.login.LoginParams
import app.login.callback.LoginBreakCallback
import app.res.common.OneKeyErrorRes
import app.login.widget.LoginLog
import app.login.widget.LoginToast
import app.store.ResourceHelper
import app.util.callback.ResultListener
import login.res.LoginManager
import login.res.LoginStringIds

class OneKeyLoginListener(
        private val fragment: OneKeyLoginFragment,
        private val host: LoginHost,
        private val callback: LoginBreakCallback?,
        private val jumpParam: LoginParams) : ResultListener<HashMap<String, String>> {

    override fun onProgress(code: Int, yimeiCode: Int, message: String) {
        host.hideLoading()
        LoginLog.logWithTag("一键登录", "gotoOneKeyLoginPage yimeiCode=$yimeiCode error=$message")
        if (code == -1) {
            // Copying into a fresh Bundle lets null arguments read as last_page 0, which skips the
            // toast.
            val arguments = fragment.arguments
            val bundle = Bundle()
            if (arguments != null) bundle.putAll(arguments)
            if (bundle.getInt("last_page") > 0) {
                var loginToast = ""
                // Only the listed yimeiCode values get a message; for example, -20303 formats
                // error_5 with the code, while an unlisted value yields an empty text and no
                // toast.
                loginToast = when (yimeiCode) {
                    -20105 -> ResourceHelper.getString(OneKeyErrorRes.onekey_login_error_1)
                    -20201 -> ResourceHelper.getString(OneKeyErrorRes.onekey_login_error_6)
                    -20303, -20302, -20208, -20102, -20101, -20503, -20501, -20490 -> String.format(ResourceHelper.getString(OneKeyErrorRes.onekey_login_error_5), yimeiCode)
                    -20200, -20202, -20207, -20106, -50100, -50101 -> String.format(ResourceHelper.getString(OneKeyErrorRes.onekey_login_error_2), yimeiCode)
                    -40101, -40201, -40301 -> ResourceHelper.getString(OneKeyErrorRes.onekey_login_error_3)
                    -20203, -40102, -40202, -40302 -> ResourceHelper.getString(OneKeyErrorRes.onekey_login_error_4)
                    else -> ""
                }
                if (!TextUtils.isEmpty(loginToast)) LoginToast.showToast(loginToast)
            }
        }
        // Runs for every code, not just -1, so the caller always learns of the break.
        callback?.onLoginBreak(jumpParam, code)
    }

    override fun onError(code: Int, message: String) {
        host.hideLoading()
        LoginLog.logWithTag("一键登录", "gotoOneKeyLoginPage error=$message")
        if (code == -1) {
            val arguments = fragment.arguments
            val bundle = Bundle()
            if (arguments != null) bundle.putAll(arguments)
            if (bundle.getInt("last_page") > 0) {
                val unavailableText = try {
                    val context = AppContextHolder.resContext ?: AppContextHolder.context!!
                    context.getString(LoginStringIds.login_onekey_unavailable)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                LoginToast.showToast(unavailableText)
            }
        }
        callback?.onLoginBreak(jumpParam, code)
    }

    override fun call(yimeiMap: HashMap<String, String>) {
        // The token is removed so the map passed on as login_other_info no longer holds it; a
        // missing token throws here.
        val yimeiToken = yimeiMap.remove("token")!!
        // The token goes both into the YimeiTokenCallback and into the request bundle under
        // yimeiToken.
        LoginManager.startLogin(YimeiTokenCallback(yimeiMap, fragment, host, callback, yimeiToken), 2, LoginParams()
                .also { it.bundle.putString("yimeiToken", yimeiToken) }
                .also { it.bundle.putSerializable("login_other_info", yimeiMap) })
    }

}
