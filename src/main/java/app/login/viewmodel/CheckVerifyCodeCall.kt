/*
 * Reports the result of checking a reset verification code by posting a VerifyState to the view
 * model's pendingResult. On code 0 the state carries the account id given at construction and a
 * ticket taken from the reply. Code 1 means a wrong code, and any other code or a transport error
 * gives the generic verify-failure message.
 */
package app.login.viewmodel

import app.store.ResourceHelper
import android.text.TextUtils
import app.account.verify.VerifyState
import com.selmetix.sky.loginhelper.data.CheckVerifyCodeResponse
import com.selmetix.sky.protocol.processor.IRequestCall
import login.res.LoginStringIds

internal class CheckVerifyCodeCall(
    private val viewModel: LoginViewModel,
    private val isEmail: Boolean,
    private val accountId: Long
) : IRequestCall<CheckVerifyCodeResponse> {
    override fun call(checkResponse: CheckVerifyCodeResponse) {
        when (val resultCode = checkResponse.code) {
            0 -> {
                viewModel.pendingResult.postValue(
                    VerifyState().apply {
                        isEmailMode = this@CheckVerifyCodeCall.isEmail
                        isSuccess = true
                        this.errorCode = 0
                        accountId = this@CheckVerifyCodeCall.accountId
                        // Prefers pwdTicket and falls back to skyTicket when pwdTicket is null or
                        // empty; for example, an empty pwdTicket with skyTicket set yields
                        // skyTicket.
                        ticket = if (!TextUtils.isEmpty(checkResponse.pwdTicket)) {
                            checkResponse.pwdTicket
                        } else {
                            checkResponse.skyTicket
                        }
                        // Success posts an empty message rather than a resource string.
                        responseMsg = ""
                    }
                )
            }
            // Failure states carry no account id or ticket, only the code and a message.
            1 -> {
                viewModel.pendingResult.postValue(
                    VerifyState().apply {
                        isEmailMode = this@CheckVerifyCodeCall.isEmail
                        isSuccess = false
                        errorCode = resultCode
                        responseMsg = ResourceHelper.getString(LoginStringIds.login_reset_code_wrong)
                    }
                )
            }
            else -> {
                viewModel.pendingResult.postValue(
                    VerifyState().apply {
                        isEmailMode = this@CheckVerifyCodeCall.isEmail
                        isSuccess = false
                        errorCode = resultCode
                        responseMsg = ResourceHelper.getString(LoginStringIds.login_reset_pwd_verify_fail)
                    }
                )
            }
        }
    }

    /**
     * Transport errors reuse the generic failure message with the request layer's error code.
     */
    override fun error(errorCode: Int, reserved: Int) {
        viewModel.pendingResult.postValue(VerifyState().apply {
            isEmailMode = this@CheckVerifyCodeCall.isEmail
            isSuccess = false
            this.errorCode = errorCode
            responseMsg = ResourceHelper.getString(LoginStringIds.login_reset_pwd_verify_fail)
        })
    }
}
