/*
 * Holds the texts and links for the user agreement, privacy policy and optional disclaimer shown
 * at login, as Chinese and English pairs. Most getters pick one member of a pair by whether
 * Language.code is "cn". Several getters first write built-in defaults into empty fields, so
 * reading a property can change the object. getFormatContent fills a template such as
 * dialogContentRes or agreementTipsTxtRes with the app name and link texts. prefixUrl builds the
 * base address for external privacy pages from the current server site.
 */
package com.selmetix.login.constant.model

import login.res.LoginManager
import app.agreement.dialog.AgreementMeta
import login.core.Language
import app.sky.session.LocalStorage
import app.login.site.SkyServerHelper
import com.selmetix.midavex.network.IData
import com.selmetix.sky.api.SkyInitApi

/*
* 用户协议数据对象
* */
class AgreementConfig : IData {
    /**
     * Host used by prefixUrl on test sites; when empty, prefixUrl falls back to the stored prefix
     * and then to testLocalUrl.
     */
    var testPrefixHost: String = ""
    /**
     * Host used by prefixUrl for site flag "SH".
     */
    var m_prefixHost: String = ""
    /**
     * Host used by prefixUrl for site flag "NJ".
     */
    var t_prefixHost: String = ""
    var userAgreementMata: AgreementMeta = AgreementMeta(3, "《用户服务协议》", "Terms of Service", "")
    var userPrivacyMata: AgreementMeta = AgreementMeta(1, "《隐私政策》", "Privacy Policy", "")
    /**
     * Null means there is no disclaimer, and disclaimerTxt then returns null.
     */
    var disclaimerMata: AgreementMeta? = null
    var enableSdkUpdateAgreement: Boolean = false
    var unAgreeTipsTxtResCn: String? = null
    var unAgreeTipsTxtResEn: String? = null
    var dialogTitleResCn: String = ""
    var dialogTitleResEn: String = ""
    var dialogContentTxtResCn: String = ""
    var dialogContentTxtResEn: String = ""
    var agreementTipsTxtResCn: String = ""
    var agreementTipsTxtResEn: String = ""
    var userType: String? = "" // 用户账号体系类型

    val customUserType: String
        get() {
            // Falls back to the configured terminal type when userType is null or empty, so the !!
            // only runs on a non-null value.
            return if (userType.isNullOrEmpty()) SkyInitApi.config.terminalType else userType!!
        }

    var platformType: String = "ANDROID"

    // "-" 代表 "."，"&" 代表 "://"
    private val testLocalUrl = run {
        // Decoded once when the object is built, following the rule above; used only as
        // prefixUrl's last fallback on test sites.
        val encodedUrl = "https&staging-example"
        val decodedUrl = encodedUrl.replace("-", ".").replace("&", "://")
        decodedUrl
    }

    private val mainLocalUrl = run {
        // Decoded the same way; used as the last fallback for the "NJ" and "SH" sites.
        val encodedUrl = "https&203-0-113-45"
        val decodedUrl = encodedUrl.replace("-", ".").replace("&", "://")
        decodedUrl
    }

    val dialogTitle: String
        get() {
            // Defaults are written back into the fields, so later reads, and code reading the
            // fields directly, see them too.
            if (dialogTitleResCn.isEmpty()) {
                dialogTitleResCn = "用户协议及隐私保护"
            }
            if (dialogTitleResEn.isEmpty()) {
                dialogTitleResEn = "Tips"
            }
            return if (Language.code == "cn") dialogTitleResCn else dialogTitleResEn
        }


    //默认支持系统语言(中文 & 英文)
    //提示文本和三个资源文本
    val dialogContentRes: String
        get() {
            if (dialogContentTxtResCn.isEmpty()) {
                dialogContentTxtResCn =
                    "欢迎使用%1\$s！我们非常重视您的隐私安全和个人信息保护。在使用我们的产品和服务前，请您先阅读并了解%2\$s及%3\$s的全部条款。\\n\\n我们将严格按照上述协议为您提供服务，并保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。"
            }
            if (dialogContentTxtResEn.isEmpty()) {
                dialogContentTxtResEn =
                    "Welcome to use the %1\$s! Our company attaches great importance to your privacy protection and personal information protection. Before you use the service, please read and understand it carefully. %2\$s and %3\$s All the provisions."
            }
            return if (Language.code == "cn") dialogContentTxtResCn else dialogContentTxtResEn
        }

    fun getFormatContent(
        withAppName: Boolean, contentTxtFormat: String,
        agreementTxt: String, privacyTxt: String, extraTxt: String?
    ): String {
        // Any exception while formatting returns the unformatted template instead, for example a
        // MissingFormatArgumentException when the template has more placeholders than arguments.
        return try {
            val contentArray = mutableListOf<String>()
            // Argument order matters: the app name (if requested) comes first, then the agreement,
            // privacy and extra texts, matching positional %n$s placeholders. For example,
            // withAppName true and a null extraTxt give three arguments for dialogContentRes's
            // %1$s, %2$s and %3$s. withAppName false fills agreementTipsTxtRes's %1$s and %2$s,
            // and String.format ignores any surplus arguments.
            if (withAppName) {
                val appName = LoginManager.commonConfig.appName
                contentArray.add(appName)
            }
            contentArray.add(agreementTxt)
            contentArray.add(privacyTxt)
            if (extraTxt != null) {
                contentArray.add(extraTxt)
            }
            val content = String.format(contentTxtFormat, *contentArray.toTypedArray())
            content
        } catch (e: Exception) {
            e.printStackTrace()
            contentTxtFormat
        }
    }

    val disclaimerTxt: String?
        get() {
            // Null when no disclaimer is configured; otherwise the login-page text for the current
            // language.
            return disclaimerMata?.run {
                if (Language.code == "cn") loginPageAgreeTxtResCn else loginPageAgreeTxtResEn
            }
        }

    val agreementTipsTxtRes: String
        get() {
            if (agreementTipsTxtResCn.isEmpty()) {
                agreementTipsTxtResCn = "我已同意%1\$s和%2\$s,未注册手机号，登录将自动注册"
            }
            if (agreementTipsTxtResEn.isEmpty()) {
                agreementTipsTxtResEn = "I've read and agreed %1\$s and %2\$s"
            }
            return if (Language.code == "cn") agreementTipsTxtResCn else agreementTipsTxtResEn
        }

    val agreementTxt: String
        get() {
            // apply fills the meta object's empty login-page texts in place, and getTitle is then
            // read from that same object.
            return userAgreementMata.apply {
                if (loginPageAgreeTxtResCn.isEmpty()) {
                    loginPageAgreeTxtResCn = "《用户服务协议》"
                }
                if (loginPageAgreeTxtResEn.isEmpty()) {
                    loginPageAgreeTxtResEn = "Terms of Service"
                }
            }.getTitle()
        }

    val userPrivacyTxt: String
        get() {
            return userPrivacyMata.apply {
                if (loginPageAgreeTxtResCn.isEmpty()) {
                    loginPageAgreeTxtResCn = "《隐私政策》"
                }
                if (loginPageAgreeTxtResEn.isEmpty()) {
                    loginPageAgreeTxtResEn = "Privacy Policy"
                }
            }.getTitle()
        }

    //不同意时的提示文本
    val unAgreeTips: String?
        get() {
            //默认支持系统语言(中文 & 英文)
            if (this.unAgreeTipsTxtResEn == null) {
                // If both texts are null, they stay null and the getter returns null; if only one
                // is set, both languages get that text.
                this.unAgreeTipsTxtResEn = this.unAgreeTipsTxtResCn
            } else if (this.unAgreeTipsTxtResCn == null) {
                this.unAgreeTipsTxtResCn = this.unAgreeTipsTxtResEn
            }
            return if (Language.code == "cn") unAgreeTipsTxtResCn else unAgreeTipsTxtResEn
        }

    //隐私政策外链使用
    val prefixUrl: String
        get() {
            var testPrefixHost: String
            // The stored prefix, or empty if none is stored, is the middle fallback in every site
            // branch below.
            val prefixHostBase = LocalStorage.getInstance().getString(LocalStorage.prefixUrlKey) ?: ""
            // The checks run in order, so testTag 2 or a test site wins over the site flag; both
            // test branches resolve the same way.
            when {
                (SkyServerHelper.testTag) == 2 -> {
                    testPrefixHost = this.testPrefixHost.ifEmpty {
                        prefixHostBase.ifEmpty { testLocalUrl }
                    }
                }
                (SkyServerHelper.isTestSite()) -> {
                    testPrefixHost = this.testPrefixHost.ifEmpty {
                        prefixHostBase.ifEmpty { testLocalUrl }
                    }
                }
                (SkyServerHelper.getSiteFlag()) == "NJ" -> {
                    testPrefixHost = this.t_prefixHost.ifEmpty {
                        prefixHostBase.ifEmpty { mainLocalUrl }
                    }
                }
                (SkyServerHelper.getSiteFlag()) == "SH" -> {
                    testPrefixHost = this.m_prefixHost.ifEmpty {
                        prefixHostBase.ifEmpty { mainLocalUrl }
                    }
                }
                else -> {
                    // For an unknown site the host is empty, and the result is just the path
                    // starting with "/".
                    testPrefixHost = ""
                }
            }
            // Example: site "SH" with m_prefixHost and the stored prefix both empty yields
            // mainLocalUrl followed by this path, which ends in "id=" so a page id can be
            // appended.
            return "$testPrefixHost/junitedweb/privacy/index.html?id="
        }

    override fun toString(): String {
        // Lists only the three agreement metas, not the texts or hosts.
        return (StringBuilder("@Agreement:userAgreementMata= ").append(userAgreementMata)
                .append(" userPrivacyMata= ").append(userPrivacyMata).append(" disclaimerMata=").append(disclaimerMata)
                .append(' ')).toString()
    }


}
