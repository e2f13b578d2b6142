/*
 * Holds the login screen's state and sends its requests: password login, SMS verification codes
 * and password reset all go through loginRepository, and each outcome comes back as a state object
 * posted to one of the event fields. The selected country code in countryCode feeds
 * normalizeCountryCode. formatPhoneNumber, loginWithPassword and the non-28236 SMS path all call
 * it, so the code should be set before those calls. Every callback branch posts exactly once, so
 * observers of loginResult, smsSendResult and resetPwdResult get one result per reply or failure.
 */
package app.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.verify.AuthState
import app.account.verify.VerifyState
import app.login.session.AuthCallback
import app.login.session2.LoginApi
import app.login.session2.LoginManager as LoginMessages
import login.res.LoginManager
import login.res.LoginStringIds
import login.core.Language
import app.login.LoginHost
import app.login.callback2.SingleEventLiveData
import app.login.widget.LoginLog
import app.store.LiteCache
import app.store.ResourceHelper
import com.selmetix.log.log2.WLog2
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.loginhelper.data.BaseResponse
import com.selmetix.sky.loginhelper.data.ResetPwdRequest
import com.selmetix.sky.loginhelper.data.SendSMSMessage
import com.selmetix.sky.loginhelper.data.SmsMessage28236
import com.selmetix.sky.protocol.processor.IRequestCall

/**
 * loginRepository performs every network request in this class; the view model only builds the
 * request objects and translates replies into posted states.
 */
class LoginViewModel constructor(@JvmField val loginRepository: LoginApi) : ViewModel() {
    @JvmField val loginTypeSms = 1
    @JvmField val loginTypePassword = 2
    var loginHelper: LoginHost? = null
    //登录结果
    @JvmField val loginResult = SingleEventLiveData<AuthState>()
    /**
     * Starts from the cached "country_code" value, or "0086" when nothing is cached. The value may
     * carry a leading plus or zeros, which normalizeCountryCode strips.
     */
    val countryCode = MutableLiveData<String?>(LiteCache.getString("country_code") ?: "0086")


    private val _loginEvent = SingleEventLiveData<Any?>()    //暂时没有数据
    //短信发送状态
    val smsSendResult = SingleEventLiveData<VerifyState>()
    val pendingResult = SingleEventLiveData<VerifyState>()

    val resetPwdResult = SingleEventLiveData<VerifyState>()
    val registerResult = SingleEventLiveData<VerifyState>()
    val accountCheckResult= SingleEventLiveData<VerifyState>()

    //图形验证码返回
    val captchaResult=SingleEventLiveData<VerifyState>()

    /**
     * Reduces the stored code to bare digits; a null value falls back to "0086". Branch order
     * matters: "+0086" is tested before the plain "+" case, which would otherwise leave "0086".
     * Examples: "+0086" gives "86", "+086" gives "86", "+852" gives "852", "0086" gives "86",
     * "086" gives "86", and "852" passes unchanged. replace drops every match in the string, not
     * only the leading one.
     */
    fun normalizeCountryCode(): String {
        var country = countryCode.value ?: "0086"
        if (country.startsWith("+0086")){
            country=country.replace("+00","")
        }else if(country.startsWith("+086")){
            country=country.replace("+0","")
        }else if(country.startsWith("+")){
            country=country.replace("+","")
        }else if(country.startsWith("0086")){
            country=country.replace("00","")
        }else if(country.startsWith("086")){
            country=country.replace("0","")
        }
        return country
    }

    /**
     * Emails pass through unchanged. For a phone, the normalized code gets "00" in front unless it
     * already starts with "00" or "86", and then the number is appended. "852" with "12345678"
     * gives "0085212345678", while the default "86" gives "8612345678".
     */
    fun formatPhoneNumber(isEmail:Boolean,originPhone:String): String{
        var phone:String = originPhone
        if (!isEmail) {
            var country = normalizeCountryCode()
            if (!country.startsWith("00") && !country.startsWith("86")) {
                country = "00$country"
            }
            phone = "$country$originPhone"
        }
        return phone
    }

    //密码登录
    fun loginWithPassword(inputPhoneNumber: String, passwordMd5: String, otherParam:Map<String,String>) {
        // With extraOption on, a number outside the 86 area is sent with its area code in front:
        // "852" with "12345678" gives "85212345678". Numbers in the 86 area, and every number when
        // the option is off, are sent as typed. The area code is always passed separately as well.
        var requestPhoneNumber= inputPhoneNumber
        val areaCode = normalizeCountryCode()
        val loginSupportConfig= LoginManager.loginSupportConfig
        if (loginSupportConfig.accountLoginConfig.extraOption) {
            //添加国家码
           if (!areaCode.startsWith("86") && !areaCode.startsWith("0086")){
               requestPhoneNumber = "${areaCode}$inputPhoneNumber"
           }
        }
        loginRepository.loginByToken(
            areaCode,
            requestPhoneNumber,
            passwordMd5,
            otherParam,
            object : AuthCallback {
                override fun onAuthData(authData: AuthData?) {
                    // A reply without a session id counts as a failed login: unauthorized, an
                    // empty token and a retry count of -1. Every state posted by this callback
                    // uses auth type 5.
                    if (authData?.sessionId == null) {
                        loginResult.postValue(
                            AuthState()
                                .setAuthType(5)
                                .setAuthorized(false)
                                .setToken("")
                                .setRetryCount(-1)
                        )
                    } else {
                        loginResult.postValue(
                            AuthState()
                                .setAuthType(5)
                                .setAuthData(authData)
                                .setAuthorized(true)
                                .setSessionId(authData.sessionId)
                        )
                    }
                }

                // The token field carries the readable message for auth type 5 and this error, and
                // the retry count field carries the raw error code, so observers read the failure
                // from those two fields.
                override fun onAuthError(authError: Int) {
                    loginResult.postValue(
                        AuthState()
                            .setAuthType(5)
                            .setAuthorized(false)
                            .setToken(
                                LoginMessages.getLoginErrorMessage(
                                    5,
                                    authError
                                )
                            )
                            .setRetryCount(authError)
                    )
                }
            })
    }



    //发送短信验证码
    fun sendSmsCode(mobile: String, captchaParams: String?,accountExist: String?) {
        val loginConfig= LoginManager
        // The enable28236 flag chooses between two request formats. They differ in how the number
        // is sent and in which result code means success.
        if (loginConfig.smsConfig.enable28236) {
            val message=SmsMessage28236()
            message.verifyCodeType = "00"
            message.verifyCodeLength=loginConfig.smsConfig.verifyCodeLength
            message.sendType=1
            // This format needs the country code joined to the number. The posted states still
            // hold the number as typed.
            message.sendTo=formatPhoneNumber(false,mobile)
            message.terminalType="310"
            val str = "\u77ed\u4fe1\u767b\u5f55\u53d1\u9a8c\u8bc1\u7801 terminalType: " + message.terminalType
            WLog2.log(SkyInitApi.context, WLog2.LogLevel.M_INFO, "sky_login", str)
            // The template follows the app language: "cn" picks the Chinese SMS type, and any
            // other language picks the English one.
            message.templateCode=if("cn" == Language.code) loginConfig.smsConfig.smsTypeCn else loginConfig.smsConfig.smsTypeEn
            message.templateParams="{verifycode}"
            message.captchaParams = captchaParams
            loginRepository.sendVerifyCode(message,object : IRequestCall<Any?>{
                override fun call(resultCode: Any?) {
                        // In this format only a result of 1 is success. The result must be a
                        // Number or the cast throws.
                        if ((resultCode as Number).toShort() == 1.toShort()) {
                            smsSendResult.postValue(
                                VerifyState()
                                    .setPhoneOrEmail(mobile)
                                    .setIsSuccess(true)
                            )
                        }else{
                            smsSendResult.postValue(
                                VerifyState()
                                    .setPhoneOrEmail(mobile)
                                    .setIsSuccess(false)
                                    .setErrorCode(resultCode.toShort().toInt())
                                    .setResponseMsg(ResourceHelper.getString(LoginStringIds.login_send_sms_or_email_verifycode_fail))
                            )
                        }

                }

                override fun error(errorCode: Int, subCode: Int) {
                        smsSendResult.postValue(
                            VerifyState()
                                .setIsSuccess(false)
                                .setPhoneOrEmail(mobile)
                                .setErrorCode(errorCode)
                                .setResponseMsg(ResourceHelper.getString(LoginStringIds.login_send_sms_or_email_verifycode_fail))
                        )
                }
            })

        }else{
            val sendSmsMessage = SendSMSMessage()
            // This format sends the normalized area code and the bare number as separate fields.
            sendSmsMessage.intAreaCode = normalizeCountryCode()
            sendSmsMessage.sendTo = mobile
            sendSmsMessage.terminalType = "310"
            sendSmsMessage.verifyCodeLength=loginConfig.smsConfig.verifyCodeLength
            // keys and values are parallel arrays, so each key pairs with the value at the same
            // index. A non-null captchaParams adds a third pair.
            if (captchaParams==null) {
                sendSmsMessage.keys = arrayOf("templatecode", "content")
                sendSmsMessage.values = arrayOf(
                    if ("cn" == Language.code) loginConfig.smsConfig
                        .smsTypeCn else loginConfig.smsConfig.smsTypeEn,
                    if ("cn" == Language.code) loginConfig.smsConfig
                        .smsLoginContentCn else loginConfig.smsConfig.smsLoginContentEn
                )
            }else{
                sendSmsMessage.keys= arrayOf("templatecode","content","captchaParams")
                sendSmsMessage.values= arrayOf(
                    if ("cn" == Language.code) loginConfig.smsConfig.smsTypeCn else loginConfig.smsConfig.smsTypeEn,
                    if ("cn" == Language.code) loginConfig.smsConfig.smsLoginContentCn else loginConfig.smsConfig.smsLoginContentEn
                    ,captchaParams
                )
            }
            loginRepository.sendSmsMessage(
                sendSmsMessage,
                object : IRequestCall<Any?> {
                    // A failed request here posts an empty response message, where the other
                    // failure branches post the localized failure string.
                    override fun error(errorCode: Int, subCode: Int) {
                        smsSendResult.postValue(
                            VerifyState()
                                .setIsSuccess(false)
                                .setPhoneOrEmail(mobile)
                                .setErrorCode(errorCode)
                                .setResponseMsg("")
                        )
                    }

                    override fun call(resultCode: Any?) {
                        // Unlike the 28236 format, this one treats 0 as success and any other code
                        // as failure.
                        if ((resultCode as Number).toShort() == 0.toShort()) {
                            smsSendResult.postValue(
                                VerifyState()
                                    .setPhoneOrEmail(mobile)
                                    .setIsSuccess(true)
                            )
                        }else{
                            smsSendResult.postValue(
                                VerifyState()
                                    .setPhoneOrEmail(mobile)
                                    .setIsSuccess(false)
                                    .setErrorCode(resultCode.toShort().toInt())
                                    .setResponseMsg(ResourceHelper.getString(LoginStringIds.login_send_sms_or_email_verifycode_fail))
                            )
                        }
                    }

                })

        }
    }


    /**
     * 重置密码
     */
    fun resetPassword(accountId: Long, ticket: String, pwdMd5: String) {
        val resetMsg = ResetPwdRequest()
        resetMsg.accountId = accountId
        resetMsg.ticket = ticket
        resetMsg.password = pwdMd5
        loginRepository.resetPassword(resetMsg, object : IRequestCall<Any?> {
            override fun call(result: Any?) {
                // The reply is expected to be a BaseResponse; any other type makes the cast throw.
                val response = result as BaseResponse
                LoginLog.log("重置密码 res= " + response.code + ", msg=" + response.message)
                // Code 0 is success, and the posted state carries the new password hash back to
                // observers. Any other code is posted as the error code.
                when (response.code) {
                    0 -> resetPwdResult.postValue(
                        VerifyState()
                            .setIsSuccess(true)
                            .setPasswordMd5(pwdMd5)
                    )

                    else -> resetPwdResult.postValue(
                        VerifyState()
                            .setErrorCode(response.code)
                            .setIsSuccess(false)
                    )
                }
            }

            // A failed request posts its error code. subCode is not used.
            override fun error(errorCode: Int, subCode: Int) {
                resetPwdResult.postValue(
                    VerifyState()
                        .setErrorCode(errorCode)
                        .setIsSuccess(false)
                )
            }
        })
    }

    /**
     *清除相关的资源
     */
    override fun onCleared() {
        super.onCleared()
        // Clearing loginHelper releases the reference once the view model is cleared.
        loginHelper=null
    }
}
