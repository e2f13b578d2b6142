package app.verify.webview

import android.webkit.WebView
import com.blankj.utilcode.util.ThreadUtils

/**
 * Runnable to get verify URL and load it
 */
internal class VerifyUrlLoader(
    private val webView: WebView
) : Runnable {

    override fun run() {
        val url = WebViewHelper.getVerifyUrl()
        // However this runs, the WebView is touched only through runOnUiThread.
        ThreadUtils.runOnUiThread(LoadUrlTask(webView, url))
    }
}
