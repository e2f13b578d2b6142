/*
 * Holds the verification-code template ids and message texts for SMS and email, in Chinese and
 * English variants. The two reset-password getters choose a variant by Language.code, taking
 * overrides from the config registered on LoginManager and otherwise this instance's generic email
 * or SMS templates.
 */
package com.selmetix.login.constant.model

import com.blankj.utilcode.util.AppUtils
import com.selmetix.midavex.network.IData

import app.log2.CollectionUtils2
import app.common.CommonUtils
import login.res.LoginManager
import login.core.Language

//中文时为cn，英文时的类型如果不一样，就要单独设置
class SmsCustomConfig : IData {
    //忘记密码 邮箱验证码
    var restPasswordEmailTypeCn: String  ?= null
    var restPasswordEmailTypeEn: String ?=null

    //忘记密码短信模板
    var restPasswordSmsTypeCn: String ?=null
    var restPasswordSmsTypeEn: String ?=null


    var enable28236 = true
    //验证码长度
    var verifyCodeLength=6




    //短信验证码模板1，默认中文
    var smsTypeCn = "SMS_DEFAULT_001"
    //短信验证码模板2，默认英文
    var smsTypeEn = "SMS_DEFAULT_002"


    //邮箱验证码模板
    var emailTypeCn = "EMAIL_VERIFYCODE_001"
    var emailTypeEn = "EMAIL_VERIFYCODE_001"


     /**
      * The app name is read once when the object is constructed, so the text is fixed at that
      * point; {verifycode} is left in place as a placeholder.
      */
     var smsLoginContentCn = "【Acme】验证码：{verifycode}。您正在使用" +
            AppUtils.getAppName() +
            "，请勿将验证码告知他人，该验证码5分钟内有效，如非本人操作，可不用理会。"
     var smsLoginContentEn = "【Acme】Verification code: {verifycode}. You are using "+
             AppUtils.getAppName() +
                     ", please do not share the code with others. This code is valid for 5 minutes. If it is not operated by yourself, you can ignore it."



    val restPasswordEmailType: String
        get() {
            // Overrides are read from LoginManager.smsConfig, or from a new default instance whose
            // overrides are null when that is null, so a null override falls back to this
            // instance's emailTypeCn or emailTypeEn.
            val restPasswordEmailTypeCn =
                (LoginManager.smsConfig ?: SmsCustomConfig()).restPasswordEmailTypeCn ?: emailTypeCn
            val restPasswordEmailTypeEn =
                (LoginManager.smsConfig ?: SmsCustomConfig()).restPasswordEmailTypeEn ?: emailTypeEn
            return if ("cn" == Language.code) restPasswordEmailTypeCn else restPasswordEmailTypeEn
        }
    val restPasswordSmsType: String
        get() {
            val restPasswordSmsTypeCn =
                (LoginManager.smsConfig ?: SmsCustomConfig()).restPasswordSmsTypeCn ?: smsTypeCn
            val restPasswordSmsTypeEn =
                (LoginManager.smsConfig ?: SmsCustomConfig()).restPasswordSmsTypeEn ?: smsTypeEn

            val areaCode = Language.code
            return if ("cn" == areaCode) restPasswordSmsTypeCn else restPasswordSmsTypeEn
        }

    override fun toString(): String {
        // Falls back to the class name string when toJson returns null.
        return CommonUtils.toJson(this) ?: "SmsCustomConfig"
    }

}
