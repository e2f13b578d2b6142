package app.login.fragment

import app.login.LoginHost
import app.login.LoginParams
import app.login.callback.LoginBreakCallback
import app.login.session.param.LoginRequestParams
import app.login.session2.LoginService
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
        jumpParam.otherInfo.putAll(extraParams)
        val otherParam = jumpParam.otherInfo
        val authCallback = YimeiAuthCallback(fallbackCallback, jumpParam, oneKeyFragment, host)
        val requestParams = LoginRequestParams()
        requestParams.addInitializer(TokenParamInitializer(yimeiToken, otherParam))
        LoginService.startAutoLogin(2, requestParams, authCallback)
    }

}
