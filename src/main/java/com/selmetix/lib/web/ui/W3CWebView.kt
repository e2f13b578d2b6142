/*
 * Configures a WebView for hybrid pages. Every constructor runs initSettings, which sets
 * scrolling, storage, zoom and user-agent options and installs a default client chosen by API
 * level, a HybridChromeClient and this view as the download listener. Later clients enter only
 * through setWebViewClient and attachClient, which chain each DelegatingWebViewClient onto the one
 * before it. loadUrl tracks the last page URL and adds session headers for wind URLs. Downloads
 * pass through a confirmation dialog whose message uses the name taken from Content-Disposition.
 * onTouchEvent and onOverScrolled share the overScrolled flag to decide when a parent may take
 * over a horizontal swipe.
 */
package com.selmetix.lib.web.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.DownloadListener
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.CommonUtils
import app.log.LogFacade
import app.rtc.webjs.JsBridge
import midavex.api.RoomUtils
import app.web.DelegatingWebViewClient
import app.web.HybridChromeClient
import app.web.StringResources
import app.web.W3cWebViewClient
import app.web.W3cWebViewClientApi23
import app.web.WebCallbackAdapter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.selmetix.lib.web.proxy.WDObjectJavaScriptInterface
import web.dialog.NoOpClickListener
import web.dialog.OpenUrlDialogListener
import java.net.URLDecoder

@SuppressLint("SetJavaScriptEnabled")
class W3CWebView : WebView, DownloadListener {

    /**
     * Chosen once per instance by API level: Android M (23) or newer gets the Api23 variant. It is
     * the client installed by initSettings and the end of every delegate chain built by
     * attachClient.
     */
    private val defaultWebViewClient: W3cWebViewClient = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        W3cWebViewClientApi23()
    } else {
        W3cWebViewClient()
    }

    /**
     * Each assignment, null included, creates a fresh WDObjectJavaScriptInterface bound to the new
     * bridge and registers it under the JavaScript name wdobject.
     */
    var shell: JsBridge? = null
        set(shell) {
            val wdojsi = WDObjectJavaScriptInterface()
            wdojsi.setShellProxy(shell)
            field = shell
            addJavascriptInterface(wdojsi, "wdobject")
        }
    /**
     * Most recently attached delegating client; it stays null until the first attachClient, which
     * is why that first client delegates to the default client.
     */
    private var webViewClient: DelegatingWebViewClient? = null
    @JvmField
    var alertView: UIAlertView? = null
    /***
     * 滚动监听
     */
    private var scrollListener: OnContentScrollListener? = null

    /**
     * Last page URL passed to loadUrl; empty strings and javascript: URLs leave it unchanged.
     */
    var currentUrl: String? = null
        private set

    // 监听左右滑动时禁止父类viewpager消费touchEvent
    private var overScrolled: Boolean = false

    var requestInterceptByH5: Boolean = false// 为true时滑动过程中始终禁止父容器拦截触摸事件

    /**
     * Marker type with no methods; onScrollChanged requires the registered instance to actually be
     * a WebCallbackAdapter.
     */
    interface OnContentScrollListener

    /**
     * Builds a chain in which the new client delegates to the previously attached one, or to the
     * default client on the first call. For example, attaching A and then B gives B -> A ->
     * default, and B becomes the active client.
     */
    fun attachClient(client: DelegatingWebViewClient) {
        webViewClient?.let {
            client.delegate = it
        } ?: run {
            client.delegate = defaultWebViewClient
        }
        webViewClient = client
        super.setWebViewClient(client)
    }

    /***
     * 初始化WebView相关属性
     */
    fun initSettings() {
        // 去除WebView上下滑动滚动条
        isVerticalScrollBarEnabled = false
        // 去除WebView左右滑动滚动条
        isHorizontalScrollBarEnabled = false
        isNestedScrollingEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        val settings = settings
        //utf-8编码
        settings.defaultTextEncodingName = "UTF-8"
        val userAgentString = settings.userAgentString
        // Extends the system user agent with the app package and version. With system UA S,
        // package com.a, version 1.0 and a non-null appConfig this gives "S
        // rtc_3c_310_com.a_1.0_midavex"; a null appConfig leaves nothing after the last
        // underscore.
        val UA =
            "$userAgentString rtc_3c_310_${Utils.getApp().packageName}_${AppUtils.getAppVersionName()}_${if (RoomUtils.appConfig == null) "" else "midavex"}"
        LogFacade.debugWithTag("UserAgent", UA)
        settings.userAgentString = UA
        //支持js
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.javaScriptEnabled = true
        //支持本地文件
        settings.allowFileAccess = true
        //支持viewport
        settings.useWideViewPort = true
        //页面缩放至屏幕大小
        settings.loadWithOverviewMode = true
        //支持自动加载图片
        settings.loadsImagesAutomatically = true
        // 此属性用来设置是否禁止网络上的图片
        settings.blockNetworkImage = false
        // 此属性用来设置是否禁止网络上的资源
        settings.blockNetworkLoads = false
        //设置是否开启缩放功能
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        //设置文字缩放百分比
        settings.textZoom = 100
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.mixedContentMode = DEFAULT_VALUE
        // File URLs may not read other file URLs or other origins, even though plain file access
        // is enabled above.
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccessFromFileURLs = false

        // Calls super directly because the overridden setWebViewClient accepts only
        // DelegatingWebViewClient; the default client serves until attachClient replaces it.
        super.setWebViewClient(defaultWebViewClient)
        setWebChromeClient(HybridChromeClient())
        // Registers this view so that every download goes through the confirmation dialog in
        // onDownloadStart.
        setDownloadListener(this)
    }

    /**
     * Empty URLs are dropped without logging or navigating.
     */
    override fun loadUrl(url: String) {
        if (url.isEmpty()) {
            return
        }
        // Script URLs run on the current page, so they are not recorded as currentUrl.
        if (url.startsWith("javascript:")) {
            super.loadUrl(url)
            return
        }
        currentUrl = url
        LogFacade.warnWithTag("W3CWebView", "loadUrl: $url")
        // URLs starting with wind send the user id from RoomUtils under two header names.
        if (url.startsWith("wind")) {
            val windsessionid = RoomUtils.getUserId()
            val windSessionId = RoomUtils.getUserId()
            val header = mapOf("wind.sessionid" to windsessionid, "windsessionid" to windSessionId)
            super.loadUrl(url, header)
            return
        }
        super.loadUrl(url)
    }

    /**
     * Derives a display name from contentDisposition and then asks for confirmation before handing
     * the URL on. Each parsing failure keeps the name built so far, or an empty name, instead of
     * aborting the prompt.
     */
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // 从contentDisposition解析文件名，弹窗确认下载
        LogFacade.errorWithTag(
            "W3CWebHybrid",
            "onDownloadStart url:$url/userAgent:$userAgent/contentDisposition:$contentDisposition"
        )
        var fileName = ""
        try {
            if (null != contentDisposition) {
                fileName = if (TextUtils.isEmpty(contentDisposition)) {
                    ""
                } else {
                    // Takes everything after the first '=' and strips the quotes, so attachment;
                    // filename="report_12345678_x.pdf" gives report_12345678_x.pdf.
                    val enIndex = contentDisposition.indexOf("=")
                    if (enIndex < 0)
                        ""
                    else
                        contentDisposition.substring(enIndex + 1).replace("\"".toRegex(), "")
                }
                try {
                    val startIndex = fileName.indexOf("_")
                    val endIndex = fileName.lastIndexOf("_")
                    // Removes the span from the first underscore up to the last one when they are
                    // exactly 9 apart. In report_12345678_x.pdf the underscores sit at 6 and 15,
                    // so "_12345678" is removed, leaving report_x.pdf. Names with fewer than two
                    // underscores give a difference of 0 and are untouched.
                    if (endIndex - startIndex == 9) {
                        fileName =
                            fileName.replace(fileName.substring(startIndex, endIndex).toRegex(), "")
                    }
                    // 中文文件名可能被多次%编码，解码两次
                    fileName = URLDecoder.decode(fileName, "UTF-8")
                    // If this second decode fails, the name decoded once is kept; if the first
                    // decode fails, the outer catch keeps the undecoded name.
                    try {
                        fileName = URLDecoder.decode(fileName, "UTF-8")
                    } catch (e: Exception) {
                        // 解码失败时沿用当前文件名
                    }

                } catch (e: Exception) {
                    // 处理失败时沿用当前文件名
                }

            }
        } catch (e: Exception) {
            // 解析失败时文件名为空
        }

        // Skips the prompt while an earlier download dialog is still showing, so repeated download
        // events do not stack dialogs.
        if (alertView?.dialog?.isShowing != true) {
            val alertView = UIAlertView(context, "", "", null)
            alertView.alertBuilder?.setTitle(context.getString(StringResources.download_remind))
            // Without a parsed name, the message shows only the formatted size.
            if (fileName.isEmpty())
                alertView.alertBuilder?.setMessage(
                    context.getString(
                        StringResources.download_size, CommonUtils
                            .formatFileSize(contentLength)
                    )
                )
            else
                alertView.alertBuilder?.setMessage(
                    context.getString(
                        StringResources.download_name_size, fileName,
                        CommonUtils.formatFileSize(contentLength)
                    )
                )
            alertView.alertBuilder?.setCancelable(false)
            val positiveButton = context.getString(StringResources.string_sure)
            alertView.positiveText = positiveButton
            // The confirm button hands this view and the download URL to OpenUrlDialogListener;
            // the cancel button only closes the dialog.
            val listener = OpenUrlDialogListener(this, url)
            alertView.alertBuilder!!.setPositiveButton(
                positiveButton,
                listener
            )
            val negativeButton = context.getString(StringResources.string_cancel)
            alertView.content = negativeButton
            alertView.alertBuilder!!.setNegativeButton(
                negativeButton,
                NoOpClickListener.INSTANCE
            )
            // Stored before showing, so the next onDownloadStart can tell whether this dialog is
            // still on screen.
            this.alertView = alertView

            val builder = alertView.alertBuilder
            if (builder != null) {
                if (alertView.showing) {
                    builder.create()
                    alertView.showing = true
                }
                if (alertView.dialog != null) {
                    alertView.dialog?.dismiss()
                }

                // A failing show is only printed, so the download callback does not throw.
                try {
                    alertView.dialog = builder.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    /**
     * DOWN clears the edge flag and claims the gesture from parents; UP, CANCEL and any other
     * action hand interception back. The event is always passed on to WebView's own handling.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                overScrolled = false
                requestDisallowInterceptTouchEvent(true)
            }
            // Lets the parent intercept only after a horizontal edge clamp and while
            // requestInterceptByH5 is false. For example, dragging sideways at the page's right
            // edge sets overScrolled, and the next MOVE lets a parent ViewPager take the gesture.
            MotionEvent.ACTION_MOVE -> requestDisallowInterceptTouchEvent(
                if (!requestInterceptByH5 && overScrolled) {
                    false
                } else {
                    true
                }
            )
            else -> requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Every constructor runs initSettings, so each instance starts with the same settings, clients
     * and download listener.
     */
    constructor(ctx: Context) : super(ctx) {
        initSettings()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        initSettings()
    }

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        ctx,
        attrs,
        defStyleAttr
    ) {
        initSettings()
    }

    /**
     * Clients that are not a DelegatingWebViewClient are silently ignored, and the current chain
     * stays in place.
     */
    override fun setWebViewClient(client: WebViewClient) {
        if (client is DelegatingWebViewClient) {
            attachClient(client)
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)

        // Only horizontal clamping is tracked; reaching the top or bottom never releases the
        // parent.
        this.overScrolled = clampedX
    }

    override fun reload() {
        LogFacade.debugWithTag("W3CWebView", "reload: ${url}")
        super.reload()
    }

    fun setWebViewOnContentScrollListener(listener: OnContentScrollListener?) {
        this.scrollListener = listener
    }

    // 监听滚动的代码
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Forwards the deltas plus the absolute scroll position to the owner's scroll handler; for
        // example, l=100 and oldl=80 give dx=20. Because of the cast, any listener that is not a
        // WebCallbackAdapter throws ClassCastException.
        scrollListener?.let { scrollListener ->
            val dx = l - oldl
            val dy = t - oldt
            (scrollListener as WebCallbackAdapter).owner.getScrollHandler()
                ?.onScrollChanged(dx, dy, scrollX, scrollY)
        }
    }

    companion object {
        /**
         * Passed as the mixed content mode in initSettings.
         */
        const val DEFAULT_VALUE = 0
    }

}
