package app.login.session2

import app.login.session.AuthCallback
import com.selmetix.sky.loginhelper.data.AccountExistResponse
import com.selmetix.sky.loginhelper.data.BaseResponse
import com.selmetix.sky.loginhelper.data.CheckVerifyCodeResponse
import com.selmetix.sky.loginhelper.data.MobileVerifyModel
import com.selmetix.sky.loginhelper.data.ResetPwdRequest
import com.selmetix.sky.loginhelper.data.ResetPwdSmsMessage
import com.selmetix.sky.loginhelper.data.ResetPwdVerifyRequest
import com.selmetix.sky.loginhelper.data.SendSMSMessage
import com.selmetix.sky.loginhelper.data.SmsMessage28236
import com.selmetix.sky.loginhelper.data.wx.ThirdResponse
import com.selmetix.sky.loginhelper.data.wx.WxBindingRequest
import com.selmetix.sky.protocol.processor.IRequestCall

/**
 * Login and account-recovery requests. Every method returns nothing and reports through its
 * callback. The two login methods use AuthCallback; the rest use IRequestCall typed to their
 * response, and the two SMS-sending calls get a Short back.
 */
interface LoginApi {

    companion object{
        /**
         * Zero default for implementers; as a const it is inlined at each use.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * 账号密码登陆
     * @param usr 账号
     * @param pwd 密码
     * @param extra 是否保持登陆状态
     * @param others 附加登录参数
     * @param callback 回调对象
     */
    fun loginByAccount(
            usr: String, pwd: String, extra: String, others: Map<String, String>, callback: AuthCallback)

    /**
     * 自动登陆
     * @param usr 账号
     * @param token 密码
     * @param extra 是否保持登陆状态
     * @param others 附加登录参数
     * @param callback 回调对象
     */
    fun loginByToken(
            usr: String, token: String, extra: String, others: Map<String, String>, callback: AuthCallback)

    /**
     * 验证账号是否存在
     * @param usr 账号
     * @param extra 附加参数
     * @param callback 回调对象
     */
    fun checkAccountExist(usr: String, extra: String?, callback: IRequestCall<AccountExistResponse>)

    /**
     * 发送手机验证码
     * @param userSms 验证码请求数据
     * @param callback 回调对象
     */
    fun sendVerifyCode(userSms: SmsMessage28236, callback: IRequestCall<Short>)

    /**
     * 发送重置密码的验证码
     * @param data 数据
     * @param callback 回调对象
     */
    fun sendResetPwdSms(data: ResetPwdSmsMessage, callback: IRequestCall<BaseResponse>)

    /**
     * 手机号码验证
     * @param usr 用户名或手机号码
     * @param extra 附加参数
     * @param callback 回调对象
     */
    fun verifyMobile(usr: String, extra: String, callback: IRequestCall<MobileVerifyModel>)

    /**
     * 重置密码
     * @param data 验证码请求数据
     * @param callback 回调对象
     */
    fun resetPassword(data: ResetPwdRequest, callback: IRequestCall<BaseResponse>)

    /**
     * 发送短信验证码
     * @param sms 短信验证码请求数据
     * @param callback 回调对象
     */
    fun sendSmsMessage(sms: SendSMSMessage, callback: IRequestCall<Short>)

    /**
     * 微信绑定
     * @param bindingRequest 微信绑定参数
     * @param callback 回调对象
     */
    fun bindWechat(bindingRequest: WxBindingRequest, callback: IRequestCall<ThirdResponse>)

    /**
     * 校验重置得验证码
     * @param value 校验验证码得参数
     * @param callback 回调对象
     */
    fun verifyResetCode(value: ResetPwdVerifyRequest, callback: IRequestCall<CheckVerifyCodeResponse>)
}
