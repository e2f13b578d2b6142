/*
 * Starts one-key login, or reports it as unavailable and falls back to another fragment. On the
 * normal path it builds a break callback and passes it, with params of fragment type 2, to a
 * OneKeyLoginListener that receives the OneKeyLoginManager results. Failures reach the anonymous
 * callback, whether the SDK is unavailable or the SDK itself fails. That callback dismisses the
 * auth screen and switches the host to a fallback fragment only when the host has no fragment.
 */
package app.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppContextHolder
import app.login.LoginParams
import app.login.callback.LoginBreakCallback
import app.login.site.SkyServerHelper
import app.login.widget.ClickThrottle
import app.login.widget.LoginLog
import app.login.widget.LoginToast
import login.res.Layout2
import login.res.LoginManager
import login.res.LoginStringIds
import onekey.login.OneKeyLoginManager

class OneKeyLoginFragment : BaseLoginFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(Layout2.login_fragment_onekey, container, false)
    }

    override fun initViews(rootView: View) {
        if (SkyServerHelper.testTag == 2) {
            // A failed string lookup yields an empty text, so the exception never leaves initViews
            // and the toast call still runs.
            val unavailableText = try {
                val context = AppContextHolder.resContext ?: AppContextHolder.context!!
                context.getString(LoginStringIds.login_onekey_unavailable)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            LoginToast.showToast(unavailableText)
            if (loginHost.getFragment() == null) loginHost.switchFragment(LoginManager.loginSupportConfig.maxLoginRetry, false, null)
        } else {
            val jumpParam = LoginParams()
            jumpParam.withFragmentType(2)
            (object : LoginBreakCallback {

                override fun onLoginBreak(extras: LoginParams, code: Int) {
                    LoginLog.logWithTag("一键登录", "失败 error=$code")
                    if (loginHost.getFragment() == null) loginHost.switchFragment(LoginManager.loginSupportConfig.maxLoginRetry, false, null)
                    OneKeyLoginManager.getInstance().dismissAuth()
                }

                override fun onBindPhone(jumpParam: LoginParams) {}

            }).apply callback@{
                // The host's flow is finished before the SDK is asked. this@callback hands the
                // anonymous callback, not the manager, to the listener.
                loginHost.finishLoginFlow()
                OneKeyLoginManager.getInstance()
                        .apply {
                            val listener = OneKeyLoginListener(this@OneKeyLoginFragment, loginHost, this@callback, jumpParam)
                            // An unavailable SDK is reported through the listener with code -1, so
                            // it takes the same toast and break path as an SDK failure; fast
                            // repeated clicks start nothing.
                            if (!isSdkAvailable) {
                                listener.onError(-1, "当前不支持一键登录")
                            } else if (!ClickThrottle.isFastClick()) startLogin(loginHost, listener, 5)
                        }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        loginHost.hideLoading()
    }

    override fun getFragmentType() = 2

    companion object {
        const val NO_STATE = 0
    }
}
