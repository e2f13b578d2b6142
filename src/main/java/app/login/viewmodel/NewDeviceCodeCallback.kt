/*
 * Handles the reply to a verification-code request for a new device, posting one VerifyState to
 * the view model's smsSendResult for each reply. A result code of 1 is a success. Any other code
 * is logged together with a matching Chinese message and then posted as a failure. A failed
 * request posts the fixed code -9999. The isNewDevice flag is passed through as the state's
 * email-mode flag.
 */
package app.login.viewmodel

import app.account.verify.VerifyState
import login.res.LoginStringIds
import app.store.ResourceHelper
import com.selmetix.log.log2.WLog2
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.protocol.processor.IRequestCall

/**
 * 新设备验证码请求回调
 */
class NewDeviceCodeCallback constructor(private val viewModel: LoginViewModel, private val phone: String?, private val resultToken: String?, private val isNewDevice: Boolean):IRequestCall<Any?> {

    override fun call(resultCode: Any?) {
        // The result must be a Number. toShort keeps only the low 16 bits, so a value such as
        // 40000 becomes -25536 and falls to the else branch below.
        val code = (resultCode as Number).toShort()
        if (code == 1.toShort()) {
            // 发送成功
            viewModel.smsSendResult.postValue(
                VerifyState()
                    .setIsSuccess(true)
                    .setErrorCode(0)
                    .isEmailMode(isNewDevice)
                    .setPhoneOrEmail(phone)
                    .setResponseMsg(ResourceHelper.getString(LoginStringIds.login_sms_send_success))
            )
        } else {
            // 发送失败
            var errorMsg = ""
            // The message chosen here only goes to the log. The posted state always uses the
            // generic failure string instead.
            when (code) {
                0.toShort() -> errorMsg = "异常"
                8.toShort(), 9.toShort(), 10.toShort() -> errorMsg = "参数不正确"
                401.toShort() -> errorMsg = "参数不正确"
                4011.toShort() -> errorMsg = "终端产品类型不能为空"
                4012.toShort() -> errorMsg = "业务区分标识不能为空"
                4013.toShort() -> errorMsg = "手机号不能为空"
                4014.toShort() -> errorMsg = "短信模板不能为空"
                4015.toShort() -> errorMsg = "短信模板参数不能为空"
                4016.toShort() -> errorMsg = "验证码长度错误"
                4021.toShort() -> errorMsg = "接口调用超限，冷却一分钟"
                9999.toShort() -> errorMsg = "请求超时"
                else -> errorMsg = "发送短信失败"
            }

            WLog2.log(
                SkyInitApi.context,
                WLog2.LogLevel.M_INFO,
                "sky_login",
                "新设备验证失败: errorCode=" + code + " msg=" + errorMsg
            )
            viewModel.smsSendResult.postValue(
                VerifyState()
                    .setIsSuccess(false)
                    .setErrorCode(code.toInt())
                    .isEmailMode(isNewDevice)
                    .setPhoneOrEmail(phone)
                    .setResponseMsg(ResourceHelper.getString(LoginStringIds.login_send_sms_or_email_verifycode_fail))
            )
        }
    }

    /**
     * errorCode and subCode are dropped, and -9999 is posted in their place.
     */
    override fun error(errorCode: Int, subCode: Int) {
        viewModel.smsSendResult.postValue(
            VerifyState()
                .setIsSuccess(false)
                .setErrorCode(-9999)
                .isEmailMode(isNewDevice)
                .setPhoneOrEmail(phone)
                .setResponseMsg(ResourceHelper.getString(LoginStringIds.login_send_sms_or_email_verifycode_fail))
        )
    }
}
