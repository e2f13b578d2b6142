/*
 * Captcha page URLs for production, gray, a fixed-IP host and test, plus a free-form extra URL,
 * all var in an open class so they can be replaced. Each URL reads scheme, which is declared first
 * so it is initialized before them.
 */
package login.config

/**
 * 验证码url和其他相关url的配置
 */
open class UrlConfig {
    //去掉"-"后得到"https:"
    val scheme : String = "h-t-t-p-s-:".replace("-","")
    //生产环境
    var prodCaptchaUrl = "${scheme}//prod.captcha.example/mobile/auth.html#/captcha";

    var grayCaptchaUrl = "${scheme}//gray.captcha.example/mobile/auth.html#/captcha";

    var ipCaptchaUrl = "${scheme}//203.0.113.40/mobile/auth.html#/captcha";

    //测试环境
    var testCaptchaUrl = "${scheme}//test.captcha.example/mobile/auth.html#/captcha";

    //登录页可能用到的其他url
    var extraUrl = ""
}
