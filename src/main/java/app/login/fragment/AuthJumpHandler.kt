/*
 * Login-break callback tied to a VerifyFragment: breaks are ignored, and a phone-binding request
 * opens the register page from the fragment's host activity.
 */
package app.login.fragment

import app.login.LoginParams
import app.login.callback.LoginBreakCallback
import login.res.LoginManager

class AuthJumpHandler(private val fragment: VerifyFragment) : LoginBreakCallback {

    override fun onLoginBreak(extras: LoginParams, code: Int) {

    }

    override fun onBindPhone(jumpParam: LoginParams) {
        val activity = fragment.loginHost.getHostActivity()
        LoginManager.loginHandler?.openRegisterPage(activity, jumpParam.bundle)
    }

}
