/*
 * Holds one agreement's Chinese and English titles, its link and its version. The text is picked
 * from the global Language.code, and a lang query parameter is added to the link before it is
 * used.
 */
package app.agreement.dialog

import login.core.Language

class AgreementMeta(
    val id: Int,
    var loginPageAgreeTxtResCn: String,
    var loginPageAgreeTxtResEn: String,
    var url: String,
    var version: String = "0.0.1"
) {
    fun getAgreeTitle(): String {
        val title = if (Language.code == "cn") loginPageAgreeTxtResCn else loginPageAgreeTxtResEn
        // Strips the 《 and 》 book-title brackets, so 《用户协议》 becomes 用户协议, while getTitle keeps
        // them.
        return title.replace("《", "").replace("》", "")
    }

    fun getTitle(): String {
        return if (Language.code == "cn") loginPageAgreeTxtResCn else loginPageAgreeTxtResEn
    }

    fun getUrlWithLang(): String {
        // Any code other than "en", including "cn", maps to zh.
        val lang = if (Language.code == "en") "en" else "zh"
        val param = "lang=$lang"
        var path = url
        //添加国际化lang参数
        val fragmentIndex = path.indexOf('#')
        // The parameter is placed before any #fragment so it stays in the query part: "p?a=1#top"
        // becomes "p?a=1&lang=en#top" and "p#top" becomes "p?lang=en#top".
        path = if (fragmentIndex != -1) {
            val pathLast = path.substring(0, fragmentIndex)
            val fragmentLast = path.substring(fragmentIndex)
            if (pathLast.contains("?")) {
                "$pathLast&$param$fragmentLast"
            } else {
                "$pathLast?$param$fragmentLast"
            }
        } else {
            if (path.contains("?")) {
                "$path&$param"
            } else {
                "$path?$param"
            }
        }
        return path
    }

    fun setUrlAndVersion(url: String, version: String) {
        this.url = url
        // An empty version falls back to the same default as the constructor, 0.0.1.
        this.version = if (version == "") "0.0.1" else version
    }

    override fun toString(): String {
        return "@AgreementMeta:id=$id, agreeTitle=${getAgreeTitle()}, url=$url"
    }
}
