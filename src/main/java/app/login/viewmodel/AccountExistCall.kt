/*
 * Handles the reply to an account-existence check during password reset. A zero code starts a
 * second request that sends a verification code, chooses between two message types from the SMS
 * config, and hands that reply to AccountCheckCallback or ResetPwdSmsSendCall. Any nonzero code,
 * and any transport error, ends the flow by posting a failed VerifyState to the view model's
 * smsSendResult.
 */
package app.login.viewmodel

import app.store.ResourceHelper
import app.account.verify.VerifyState
import com.selmetix.login.constant.model.SmsCustomConfig
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.loginhelper.data.AccountExistResponse
import com.selmetix.sky.loginhelper.data.ResetPwdSmsMessage
import com.selmetix.sky.loginhelper.data.SmsMessage28236
import com.selmetix.sky.protocol.processor.IRequestCall
import login.res.LoginManager
import login.res.LoginStringIds

internal class AccountExistCall(
    private val viewModel: LoginViewModel,
    private val isEmail: Boolean,
    private val account: String,
    private val captcha: String
) : IRequestCall<AccountExistResponse> {
    override fun call(response: AccountExistResponse) {
        when (response.code) {
            0 -> {
                // When LoginManager has no SMS config, a default SmsCustomConfig is used, so the
                // branch below always has one to read.
                var config = LoginManager.smsConfig
                if (config == null) {
                    config = SmsCustomConfig()
                }
                // The flag is read from the config that may be the default one, so the default
                // decides the path when none is set.
                if (config.enable28236) {
                    viewModel.loginRepository.sendVerifyCode(
                        SmsMessage28236().apply {
                            verifyCodeType = "03"
                            verifyCodeLength = config.verifyCodeLength
                            if (isEmail) {
                                sendType = 2
                                templateCode = config.restPasswordEmailType
                            } else {
                                sendType = 1
                                templateCode = config.restPasswordSmsType
                            }
                            sendTo = viewModel.formatPhoneNumber(isEmail, this@AccountExistCall.account)
                            // Throws if the Sky SDK config has not been initialised yet
                            SkyInitApi.config
                            terminalType = "310"
                            templateParams = "{}"
                            captchaParams = captcha
                            // Only the first ticket of the existence reply is attached, with the
                            // account id as text; an empty ticket list would throw here.
                            setExtraTicket(
                                response.accountId.toString(), response.tickets[0]
                            )
                        },
                        AccountCheckCallback(
                            viewModel, isEmail, account, response
                        )
                    )
                } else {
                    // Kept in a local so that ResetPwdSmsSendCall can read its accountId and
                    // ticket when the send succeeds.
                    val message = ResetPwdSmsMessage().apply {
                        accountId = response.accountId
                        setVerifyTicket(response.tickets[0], captcha)
                        // Email uses the view model's password login type, and phone uses its SMS
                        // login type.
                        sendVerifyType = if (isEmail) {
                            viewModel.loginTypePassword
                        } else {
                            viewModel.loginTypeSms
                        }
                    }
                    viewModel.loginRepository.sendResetPwdSms(
                        message,
                        ResetPwdSmsSendCall(
                            viewModel, isEmail, account, smsMessage = message
                        )
                    )
                }
            }
            // Code 2 is the only code with its own message (phone not existing); every other
            // nonzero code gets the generic send-failure text.
            2 -> {
                viewModel.smsSendResult.postValue(VerifyState().apply {
                    isEmailMode = this@AccountExistCall.isEmail
                    phoneOrEmail = this@AccountExistCall.account
                    isSuccess = false
                    errorCode = response.code
                    responseMsg = ResourceHelper.getString(LoginStringIds.login_phone_not_exist)
                })
            }

            else -> {
                viewModel.smsSendResult.postValue(VerifyState().apply {
                    isEmailMode = this@AccountExistCall.isEmail
                    phoneOrEmail = this@AccountExistCall.account
                    isSuccess = false
                    errorCode = response.code
                    responseMsg = ResourceHelper.getString(LoginStringIds.login_send_sms_or_email_verifycode_fail)
                })
            }
        }
    }

    /**
     * Transport errors post the same generic failure as unknown codes, with the request layer's
     * error code; reserved is not used.
     */
    override fun error(errorCode: Int, reserved: Int) {
        viewModel.smsSendResult.postValue(VerifyState().apply {
            isEmailMode = this@AccountExistCall.isEmail
            phoneOrEmail = this@AccountExistCall.account
            isSuccess = false
            this.errorCode = errorCode
            responseMsg = ResourceHelper.getString(LoginStringIds.login_send_sms_or_email_verifycode_fail)
        })
    }
}
