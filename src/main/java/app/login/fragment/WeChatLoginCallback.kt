/*
 * Receives the results of a WeChat login for a WeChatLoginFragment. A break is only logged with
 * its code, while a bind-phone result opens a page from the owner's host activity.
 */
package app.login.fragment

import app.login.LoginParams
import app.login.callback.LoginBreakCallback
import app.login.widget.LoginLog
import login.res.LoginManager

/*微信登录回调的结果*/
class WeChatLoginCallback(val owner: WeChatLoginFragment) : LoginBreakCallback {
    override fun onLoginBreak(extras: LoginParams, code: Int) {
        LoginLog.logWithTag("微信登录", " loginState notifyLoginBreak code=" + code)
    }

    override fun onBindPhone(jumpParam: LoginParams) {
        val loginHostActivity = owner.loginHost.getHostActivity()
        val bundle = jumpParam.bundle
        LoginLog.logWithTag("登录", "进入主界面")
        // Nothing opens when loginHandler is null.
        LoginManager.loginHandler?.openPage(loginHostActivity, bundle)
    }
}
