/*
 * Builds and configures the WebView used for the verification page, and chooses the URL it loads.
 * createWebView wraps the given context in a MutableContextWrapper, sizes the view and applies
 * configureWebView. getVerifyUrl picks a URL from the login config by server mode and site flag,
 * falling back to the stored server URL. cachedWebView is a shared weak reference that
 * VerifyDialogFragment reads to reuse a view and clears on dismiss.
 */
package app.verify.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.context.AppContextHolder
import login.res.LoginManager
import app.login.site.SkyServerHelper
import app.login.widget.LoginLog
import app.sky.session.LocalStorage
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.sky.api.SkyInitApi
import java.lang.ref.WeakReference

/**
 * Helper object for WebView creation and configuration
 * Encapsulates complex WebView setup logic
 */
internal object WebViewHelper {
    /**
     * Held weakly, so a view no longer referenced elsewhere can be collected, after which get()
     * returns null.
     */
    var cachedWebView: WeakReference<WebView>? = null

    /**
     * Create and configure a new WebView instance
     */
    fun createWebView(context: Context): WebView {
        // The wrapper lets a later user swap the base context without recreating the view.
        val mutableContextWrapper = MutableContextWrapper(context)
        val webView = WebView(mutableContextWrapper)
        // Fixed size of 285 by 230 dp, converted to pixels for the current density.
        val layoutParams = ViewGroup.LayoutParams(
            SizeUtils.dp2px(285f),
            SizeUtils.dp2px(230f)
        )
        webView.layoutParams = layoutParams
        configureWebView(webView)
        return webView
    }

    /**
     * Get verification URL based on current site configuration
     */
    @JvmStatic
    fun getVerifyUrl(): String {
        val loginConfig = LoginManager.loginConfig
        val urlConfig = loginConfig
        var url: String
        SkyServerHelper.manager.refreshServers()
        // Checks run in order and the first match wins: testTag 2 beats the test-site check, which
        // beats any site flag.
        if (SkyServerHelper.testTag == 2) {
            url = urlConfig.extraUrl
        } else if (SkyServerHelper.isTestSite()) {
            url = urlConfig.testCaptchaUrl
        } else if (SkyServerHelper.getSiteFlag() == "NJ") {
            url = urlConfig.prodCaptchaUrl
        } else if (SkyServerHelper.getSiteFlag() == "SH") {
            url = urlConfig.grayCaptchaUrl
        } else if (SkyServerHelper.getSiteFlag() == "HK") {
            url = urlConfig.ipCaptchaUrl
        } else if (SkyServerHelper.getSiteFlag() == "HK2") {
            // This flag uses a fixed address instead of a config field.
            url = "https://203.0.113.10/mobwftweb/M/auth.html#/captcha"
        } else {
            url = ""
        }

        if (TextUtils.isEmpty(url)) {
            url = LocalStorage.getInstance().getString(LocalStorage.KEY_SERVER_URL) + "/mobwftweb/M/auth.html#/captcha"
        }

        LoginLog.logWithTag("loginPage", "滑块 getVerifyUrl=$url")
        return url
    }

    /**
     * Configure WebView with default settings
     */
    fun configureWebView(webView: WebView) {
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false

        val webSettings = webView.settings
        if (webSettings != null) {
            webSettings.defaultTextEncodingName = "UTF-8"
        }
        if (webSettings != null) {
            // textZoom 100 keeps the page at its own size regardless of the system font scale.
            webSettings.textZoom = 100
        }
        
        if (webSettings != null) {
            webSettings.domStorageEnabled = true
        }
        // Appends terminal type, version name and major version joined by underscores to the
        // default agent. For example, 2, 1.0 and 1 add the suffix wft wstock_2_1.0_1.
        val userAgentString = webSettings?.userAgentString ?: ""
        if (webSettings != null) {
            webSettings.userAgentString = StringBuilder(userAgentString)
                .append("wft wstock_")
                .append(SkyInitApi.config.getTerminalType())
                .append('_')
                .append(SkyInitApi.config.getVersionName())
                .append('_')
                .append(SkyInitApi.config.getMajorVersion())
                .toString()
        }
        
        if (webSettings != null) {
            // JavaScript must be on for the page to reach the wdobject interface that
            // VerifyDialogFragment registers.
            webSettings.setJavaScriptEnabled(true)
        }
        if (webSettings != null) {
            webSettings.setDatabaseEnabled(true)
        }
        if (webSettings != null) {
            webSettings.setBlockNetworkImage(false)
        }
        if (webSettings != null) {
            webSettings.setBlockNetworkLoads(false)
        }
        // Throws if AppContextHolder.context is not set. The app cache lives in a private
        // directory obtained with getDir("cache").
        val app = AppContextHolder.context!!
        val cacheDir = app.getDir("cache", Context.MODE_PRIVATE)
        val cachePath = cacheDir.path
        if (webSettings != null) {
            webSettings.setAppCachePath(cachePath)
        }
        if (webSettings != null) {
            webSettings.setAllowFileAccess(true)
        }
        if (webSettings != null) {
            webSettings.setAppCacheEnabled(true)
        }
        if (webSettings != null) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        }
        if (webSettings != null) {
            webSettings.setUseWideViewPort(true)
        }
        if (webSettings != null) {
            // File pages may not read other file or remote URLs, while plain file access stays
            // allowed.
            webSettings.setAllowFileAccessFromFileURLs(false)
        }
        if (webSettings != null) {
            webSettings.setAllowUniversalAccessFromFileURLs(false)
        }
        if (webSettings != null) {
            // Compatibility mode lets an HTTPS page load some insecure subresources, as the
            // platform decides.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Console output from the page goes to the login log.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                LoginLog.log("滑块地址 onConsoleMessage consoleMessage = ${consoleMessage?.message()}")
                return super.onConsoleMessage(consoleMessage)
            }
        }

        // The page-start and page-finish overrides only defer to the default; the error callbacks
        // add a log line after the default handling.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                LoginLog.log("滑块地址 onReceivedError error = $error")
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                LoginLog.log("滑块地址 onReceivedHttpError error = $errorResponse")
            }

            // super keeps the platform's default response to the certificate error; this override
            // only logs it.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                LoginLog.log("滑块地址 onReceivedSslError error = $error")
            }
        }
    }
}
