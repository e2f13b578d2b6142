/*
 * After phone binding, retries password login with the stored phone and password plus the params'
 * other info; breaks are ignored.
 */
package app.login.fragment

import app.login.LoginParams
import app.login.callback.LoginBreakCallback
import app.login.state.LoginUserInfo

class PhoneBindCallback(
    private val loginFragment: VerifyFragment,
    val bindData: LoginUserInfo
) : LoginBreakCallback {
    override fun onLoginBreak(loginParams: LoginParams, errorCode: Int) {}

    override fun onBindPhone(loginParams: LoginParams) {
        loginFragment.mLoginViewModel.loginWithPassword(
            bindData.phone,
            bindData.password,
            loginParams.getOtherInfo()
        )
    }

}
