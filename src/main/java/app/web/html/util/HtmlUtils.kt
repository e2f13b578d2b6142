package app.web.html.util

import app.common.CommonUtils

/**
 * The steps that turn a live's HTML description into the page its WebView loads: cleaned, put in
 * a block of the given class, then wrapped in a whole page.
 */
object HtmlUtils {

    private val SCRIPT = Regex("(?is)<script\\b.*?(?:</script\\s*>|\\z)")

    /** The description without its script elements. */
    @JvmStatic
    fun cleanHtml(html: String?): String = SCRIPT.replace(html ?: "", "")

    /** The HTML inside a div of the class, which the page's style can address. */
    @JvmStatic
    fun insertClassToHtml(html: String?, cssClass: String): String = "<div class=\"$cssClass\">${html ?: ""}</div>"

    /** The whole page around the fragment (CommonUtils.wrapHtml). */
    @JvmStatic
    fun wrapHtml(html: String?): String = CommonUtils.wrapHtml(html)
}
