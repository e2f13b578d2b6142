package app.verify.webview

import android.webkit.WebView

/**
 * Runnable to load URL on main thread
 */
internal class LoadUrlTask(
    private val webView: WebView,
    private val url: String
) : Runnable {

    /**
     * WebView may only be driven from the main thread, so this is always posted there.
     */
    override fun run() {
        webView.loadUrl(url)
    }
}
