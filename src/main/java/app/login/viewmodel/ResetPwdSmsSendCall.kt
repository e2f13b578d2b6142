/*
 * Reports whether the reset-password SMS or email was sent by posting a VerifyState to the view
 * model's smsSendResult. It keeps the ResetPwdSmsMessage that was sent, so a successful reply can
 * pass that message's account id and ticket on to the verification step.
 */
package app.login.viewmodel

import app.store.ResourceHelper
import app.account.verify.VerifyState
import com.selmetix.sky.loginhelper.data.BaseResponse
import com.selmetix.sky.loginhelper.data.ResetPwdSmsMessage
import com.selmetix.sky.protocol.processor.IRequestCall
import login.res.LoginStringIds

internal class ResetPwdSmsSendCall(
    private val viewModel: LoginViewModel,
    private val isEmail: Boolean,
    private val account: String,
    private val smsMessage: ResetPwdSmsMessage
) : IRequestCall<BaseResponse> {
    override fun call(response: BaseResponse) {
        // Only code 0 counts as sent; every other code, like a transport error, posts the generic
        // send-failure message with that code.
        if (response.code == 0) {
            viewModel.smsSendResult.postValue(VerifyState().apply {
                isEmailMode = isEmail
                phoneOrEmail = account
                isSuccess = true
                errorCode = 0
                accountId = smsMessage.accountId
                ticket = smsMessage.ticket
                responseMsg = ResourceHelper.getString(LoginStringIds.login_sms_send_success)
            })
        } else {
            viewModel.smsSendResult.postValue(VerifyState().apply {
                isEmailMode = isEmail
                phoneOrEmail = account
                isSuccess = false
                errorCode = response.code
                responseMsg = ResourceHelper.getString(LoginStringIds.login_send_sms_or_email_verifycode_fail)
            })
        }
    }

    /**
     * The second parameter is named type here but is not used.
     */
    override fun error(errorCode: Int, type: Int) {
        viewModel.smsSendResult.postValue(VerifyState().apply {
            isEmailMode = isEmail
            phoneOrEmail = account
            isSuccess = false
            this.errorCode = errorCode
            responseMsg = ResourceHelper.getString(LoginStringIds.login_send_sms_or_email_verifycode_fail)
        })
    }

}
