/*
 * Turns the reply to a request into one VerifyState posted on the view model's smsSendResult. The
 * state carries the email-mode flag and the phone or email. On success it also carries the account
 * id and the first ticket from the account-exist response given at construction. The call method
 * handles a numeric result code, and error handles a failed request. Each path posts exactly once.
 */
package app.login.viewmodel

import app.account.verify.VerifyState
import login.res.LoginStringIds
import app.store.ResourceHelper
import com.selmetix.sky.loginhelper.data.AccountExistResponse
import com.selmetix.sky.protocol.processor.IRequestCall

/**
 * 账号检测
 */
class AccountCheckCallback constructor(private val viewModel: LoginViewModel, private val isEmailMode: Boolean, private val phone: String?, private val accountResponse: AccountExistResponse) : IRequestCall<Any?> {
    override fun call(resultCode: Any?) {
        // Only a code of 1 counts as success, and the result must be a Number or the cast throws.
        // The tickets[0] read below needs a non-empty ticket list.
        if ((resultCode as Number).toShort() == 1.toShort()) {
            viewModel.smsSendResult.postValue(
                VerifyState()
                    .setIsSuccess(true)
                    .setErrorCode(0)
                    .isEmailMode(isEmailMode)
                    .setPhoneOrEmail(phone)
                    .setAccountId(accountResponse.accountId)
                    .setTicket(accountResponse.tickets[0])
                    .setResponseMsg(ResourceHelper.getString(LoginStringIds.login_sms_send_success))
            )
        } else {
            viewModel.smsSendResult.postValue(
                VerifyState()
                    .setIsSuccess(false)
                    .isEmailMode(isEmailMode)
                    .setPhoneOrEmail(phone)
                    .setErrorCode(resultCode.toShort().toInt())
                    .setResponseMsg(ResourceHelper.getString(LoginStringIds.login_send_sms_or_email_verifycode_fail))
            )
        }
    }

    /**
     * Posts the request's error code with the generic failure text. subCode is not used.
     */
    override fun error(errorCode: Int, subCode: Int) {
        viewModel.smsSendResult.postValue(
            VerifyState()
                .setIsSuccess(false)
                .isEmailMode(isEmailMode)
                .setPhoneOrEmail(phone)
                .setErrorCode(errorCode)
                .setResponseMsg(ResourceHelper.getString(LoginStringIds.login_send_sms_or_email_verifycode_fail))
        )
    }
}
