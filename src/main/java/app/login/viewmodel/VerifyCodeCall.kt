/*
 * Reports the result of a verification-code check by posting a VerifyState to the view model's
 * pendingResult, with the email flag and account on every outcome.
 */
package app.login.viewmodel

import app.store.ResourceHelper
import app.account.verify.VerifyState
import com.selmetix.sky.loginhelper.data.MobileVerifyModel
import com.selmetix.sky.protocol.processor.IRequestCall
import login.res.LoginStringIds

internal class VerifyCodeCall(
    private val viewModel: LoginViewModel,
    private val isEmail: Boolean,
    private val account: String
) : IRequestCall<MobileVerifyModel> {
    override fun call(response: MobileVerifyModel) {
        // retCode is converted to Int, and here 1, not 0, means success; for example, retCode 0 is
        // posted as a failure with errorCode 0.
        val resultCode = response.retCode.toInt()
        if (resultCode == 1) {
            viewModel.pendingResult.postValue(
                VerifyState().apply {
                    isEmailMode = this@VerifyCodeCall.isEmail
                    phoneOrEmail = this@VerifyCodeCall.account
                    isSuccess = true
                    // On success errorCode is set to 0 instead of the reply's 1, and no ticket or
                    // account id is attached.
                    this.errorCode = 0
                    responseMsg = ""
                }
            )
        } else {
            viewModel.pendingResult.postValue(VerifyState().apply {
                isEmailMode = this@VerifyCodeCall.isEmail
                phoneOrEmail = this@VerifyCodeCall.account
                isSuccess = false
                errorCode = resultCode
                responseMsg = ResourceHelper.getString(LoginStringIds.login_reset_pwd_verify_fail)
            })
        }
    }

    /**
     * Transport errors post the same generic verify-failure message as a rejected code.
     */
    override fun error(errorCode: Int, reserved: Int) {
        viewModel.pendingResult.postValue(VerifyState().apply {
            isEmailMode = this@VerifyCodeCall.isEmail
            phoneOrEmail = this@VerifyCodeCall.account
            isSuccess = false
            this.errorCode = errorCode
            responseMsg = ResourceHelper.getString(LoginStringIds.login_reset_pwd_verify_fail)
        })
    }
}
