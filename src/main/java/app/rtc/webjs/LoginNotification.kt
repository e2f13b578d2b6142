/*
 * Runnable that rewrites the current page URL of the owner's W3CWebView after a token refresh and
 * reloads it. It acts only on file URLs or URLs that start with either site host head. In the
 * query, the authToken value is replaced with RoomUtils.getRegion(), and other parameters keep
 * their order. The view is then blanked, its history, form data and cache are cleared, the new URL
 * is loaded, and a ReloadRunnable is posted after 500 ms.
 */
package app.rtc.webjs

import app.log.LogFacade
import app.site.config.SiteConfig
import com.selmetix.lib.web.ui.W3CWebView
import midavex.api.RoomUtils
import web.dialog.ReloadRunnable

/**
 * 同步js中的网页链接中的token值.
 * 每次登录刷新token后调用
 */
class LoginNotification(rtcJsInterface: RtcJsInterface) : Runnable {

    private val owner = rtcJsInterface
    override fun run() {
        if (owner.webView is W3CWebView) {
            // currentUrl is preferred, and url is the fallback when it is null.
            var url = (owner.webView as W3CWebView).currentUrl

            if (null == url) {
                url = (owner.webView as W3CWebView).url
            }

            if (url == null) {
                return
            }

            // check whether need to replease
            if (!(url.startsWith("file://") || url.startsWith(SiteConfig.getHostHead()) ||
                        url.startsWith(SiteConfig.getVisibleHostHead()))
            ) {
                return
            }

            // update url
            val urls = url.split("?")
            // The URL must contain exactly one '?'. A URL with no query, or with a second '?', is
            // left untouched.
            if (urls.size == 2) {
                val baseUrl = urls[0] + "?"
                val params = urls[1].split("&")
                val newParams = StringBuilder()
                params.forEach {
                    val index = it.indexOf("=")
                    if (index < 0) {
                        newParams.append("&")
                        newParams.append(it)
                        return@forEach
                    }
                    var key = it.substring(0, index)
                    var value = it.substring(index + 1)
                    newParams.append("&")
                    newParams.append(key)
                    newParams.append("=")
                    if ("authToken" == key) {
                        newParams.append(RoomUtils.getRegion())
                    } else {
                        newParams.append(value)
                    }
                }

                // Each piece is prefixed with '&', so substring(1) drops the leading one. For
                // example, "a=1&authToken=x" becomes "a=1&authToken=" followed by the region.
                var newUrl = "$baseUrl${newParams.substring(1)}"
                LogFacade.debugWithTag(TAG, "update url when token update: $newUrl")

                // clean up buffer
                (owner.webView as W3CWebView).loadUrl("about:blank")
                (owner.webView as W3CWebView).clearHistory()
                (owner.webView as W3CWebView).clearFormData()
                (owner.webView as W3CWebView).clearCache(true)
                (owner.webView as W3CWebView).loadUrl(newUrl)
                (owner.webView as W3CWebView).postDelayed(ReloadRunnable(owner.webView as W3CWebView), 500)
            }
        }
    }

    companion object {
        private val TAG = "W3CWebView"
    }
}
