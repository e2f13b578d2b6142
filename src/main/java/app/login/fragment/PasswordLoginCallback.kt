/*
 * Password-login break callback: a break only hides the host's loading view. A phone-binding
 * request reads the account and password from the fragment's view helper and submits them through
 * the fragment's view model with the other info.
 */
package app.login.fragment

import app.login.LoginParams
import app.login.callback.LoginBreakCallback
import com.selmetix.sky.utils.Base64
import com.selmetix.sky.utils.MD5

class PasswordLoginCallback(private val fragment: PasswordLoginFragment) : LoginBreakCallback {

    override fun onLoginBreak(extras: LoginParams, code: Int) {
        fragment.loginHost.hideLoading()
    }

    override fun onBindPhone(jumpParam: LoginParams) {
        val viewModel = fragment.mLoginViewModel
        val passwordViewHelper = fragment.accountPwdViewHelper
        val account = passwordViewHelper.getAccount()
        // The password is sent as Base64 of its MD5 digest
        val password = Base64.encode(MD5().getDigest(passwordViewHelper.getPassword()))
        viewModel.loginWithPassword(account, String(password), jumpParam.getOtherInfo())
    }

}
