/*
 * Second step of one-key login: a break is passed to the fallback callback. A phone-binding
 * request merges the SDK's extra parameters into the params' other info, builds a token request
 * and starts auto login. YimeiAuthCallback posts that login's outcome to the UI thread.
 */
package app.login.fragment

import app.login.LoginHost
import app.login.LoginParams
import app.login.callback.LoginBreakCallback
import app.login.state.Store as LoginRequestParams
import app.login.session2.LoginManager as LoginService
import app.login.session2.TokenParamInitializer

class YimeiTokenCallback(
        private val extraParams: HashMap<String, String>,
        private val oneKeyFragment: OneKeyLoginFragment,
        private val host: LoginHost,
        private val fallbackCallback: LoginBreakCallback?,
        private val yimeiToken: String
) : LoginBreakCallback {

    override fun onLoginBreak(extras: LoginParams, code: Int) {
        fallbackCallback?.onLoginBreak(extras, code)
    }

    override fun onBindPhone(jumpParam: LoginParams) {
        jumpParam.getOtherInfo().putAll(extraParams)
        val otherParam = jumpParam.getOtherInfo()
        val authCallback = YimeiAuthCallback(fallbackCallback, jumpParam, oneKeyFragment, host)
        val requestParams = LoginRequestParams()
        // The request store is filled by TokenParamInitializer from the token and the merged other
        // info before auto login starts.
        requestParams.update(TokenParamInitializer(yimeiToken, otherParam))
        LoginService.startAutoLogin(2, requestParams, authCallback)
    }

}
