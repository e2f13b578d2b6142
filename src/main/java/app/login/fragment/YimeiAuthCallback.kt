/*
 * Auth callback that moves both results onto the UI thread. Data becomes an AuthCallbackRunnable
 * carrying the break callback, params, fragment and host. An error code becomes an
 * ErrorCallbackRunnable carrying the callback and params.
 */
package app.login.fragment

import app.login.LoginHost
import app.login.LoginParams
import app.login.callback.LoginBreakCallback
import app.login.session.AuthCallback
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.sky.api.data.AuthData

class YimeiAuthCallback(private val callback: LoginBreakCallback?, private val jumpParam: LoginParams, private val fragment: OneKeyLoginFragment, private val host: LoginHost)
    : AuthCallback {
    override fun onAuthData(data: AuthData?) {
        data.let { ThreadUtils.runOnUiThread(AuthCallbackRunnable(it, callback, jumpParam, fragment, host)) }
    }

    override fun onAuthError(code: Int) {
        ThreadUtils.runOnUiThread(ErrorCallbackRunnable(code, callback, jumpParam))
    }

}
