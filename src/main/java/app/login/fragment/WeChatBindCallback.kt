/*
 * Resumes WeChat login once a phone is bound. onBindPhone logs and finishes the host's login flow.
 * It then asks the repository to log in by account with the normalised country code, the verify
 * code and the phone number, passing a WxBindingAuthCallback. Breaks are only logged.
 */
package app.login.fragment

import app.login.LoginParams
import app.login.callback.LoginBreakCallback
import app.login.viewmodel.WxBindingAuthCallback
import app.login.widget.LoginLog
import login.res.LoginManager

class WeChatBindCallback(
    private val bindFragment: BindPhoneFragment,
    private val phoneNumber: String,
    private val verifyCode: String
) : LoginBreakCallback {
    override fun onLoginBreak(loginParams: LoginParams, errorCode: Int) {
        LoginLog.logWithTag(
            "微信登录",
            "绑定手机号 notifyLoginBreak errorCode=$errorCode"
        )
    }

    override fun onBindPhone(loginParams: LoginParams) {
        LoginLog.logWithTag(
            "微信登录",
            "绑定手机号 WxCode=${bindFragment.param.getWeiXinCode()} sendTo=$phoneNumber"
        )
        bindFragment.loginHost.finishLoginFlow()
        val viewModel = bindFragment.mLoginViewModel
        // 微信配置必须存在
        LoginManager.loginSupportConfig.weiXinConfig!!
        val appId = ""
        val wxCode = bindFragment.param.getWeiXinCode() ?: ""
        val otherParam = loginParams.getOtherInfo()
        // Uses the view model captured above, the country code it normalises, and a
        // WxBindingAuthCallback carrying the fragment's WeChat code.
        viewModel.loginRepository.loginByAccount(
            viewModel.normalizeCountryCode(),
            verifyCode,
            phoneNumber,
            otherParam,
            WxBindingAuthCallback(viewModel, appId, wxCode)
        )
    }

}
