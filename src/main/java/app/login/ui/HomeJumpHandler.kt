/*
 * On a bind-phone break, logs the step and asks LoginManager.loginHandler, if one is set, to open
 * a page from the host activity with the jump bundle.
 */
package app.login.ui

import app.login.LoginParams
import app.login.callback.LoginBreakCallback
import app.login.widget.LoginLog
import login.res.LoginManager

class HomeJumpHandler(val owner: FreezeCountdownButton) : LoginBreakCallback {
    override fun onBindPhone(jumpParam: LoginParams) {
        val activity = owner.host.getHostActivity()
        val bundle = jumpParam.bundle
        LoginLog.logWithTag("登录","进入主界面")
        LoginManager.loginHandler?.openPage(activity, bundle)
    }
}
