/*
 * Shows a hybrid page in a WebView: the layout's WebView may be swapped for a preloaded one from
 * WebViewPool, then a HybridController and WebShell are wired to whichever view is shown, and the
 * argument URL is loaded only if that view holds no page yet. Back presses walk the WebView
 * history, except on file pages whose route after "#" is a home, index or liveHome route.
 * Registration with MessageChannel runs from onViewCreated to onDestroyView, and the main-tab
 * listener is added in onResume and removed in onPause.
 */
package com.selmetix.midavex.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.log.LogFacade as Logger
import app.modules.common.main.tabs.AppComponents
import app.modules.common.main.tabs.MainTabs
import app.modules.common.web.bridge.HybridController
import app.modules.common.web.bridge.WebShell
import app.modules.common.web.pool.WebViewPool
import app.modules.feature.home.BaseFragment
import app.modules.feature.home.HybridChromeClient
import app.modules.feature.home.HybridWebViewClient
import app.modules.feature.home.R
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.web.ui.W3CWebView

/**
 * Fragment for the management of the WebView
 */
abstract class HomeHybridFragment : BaseFragment(), MainTabs.Listener {

    companion object {
        const val NO_FLAG = 0
    }


    /**
     * Reading this before onViewCreated assigns the view throws
     * UninitializedPropertyAccessException.
     */
    fun getWebView(): W3CWebView {
        return webView
    }

    /**
     * Starts as the layout's content_view and is replaced by the pooled view when the pool returns
     * one.
     */
    private lateinit var webView: W3CWebView

    /**
     * A missing argument falls back to an empty string, which is still passed to loadUrl.
     */
    private val url: String by lazy {
        arguments?.getString("stock_commom_url") ?: ""
    }

    private val isMainPage: Boolean by lazy {
        arguments?.getBoolean("local_main_page", false) ?: false
    }

    /**
     * Key used to look up a preloaded WebView in WebViewPool.
     */
    private val cacheKey: String by lazy {
        arguments?.getString("CACHE_PRELOAD_KEY", "") ?: ""
    }

    private val h5Module: String by lazy {
        arguments?.getString("h5_module", "") ?: ""
    }

    /**
     * Null until onViewCreated builds it, so onResume calls resume through a safe call.
     */
    var bridge: HybridController? = null

    override fun handleBackPressed(): Boolean {
        return webView.run {
            var canHandle = this.url?.let { url ->
                if (!url.startsWith("file") || !url.contains("#")) {
                    return@let true
                }

                url.split("#").toTypedArray()
                    .let {
                        return@let (
                                it.size > 1
                                        && (it[1].contains("/home")
                                        || it[1].contains("/index")
                                        || it[1].contains("/liveHome")
                                        )
                                ).not()
                    }
            } ?: true
            // With an empty history the result is false even when the URL allowed going back.
            if (canHandle && webView.canGoBack()) {
                webView.goBack()
            } else {
                canHandle = false
            }
            canHandle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lib_home_fragment_hybrid, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so the fragment stays registered only
        // while it has a view.
        MessageChannel.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with addListener in onResume, so only a resumed fragment receives tab events.
        AppComponents.Holder.instance.mainTabs().removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        bridge?.resume()
        AppComponents.Holder.instance.mainTabs().addListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView.
        MessageChannel.getDefault().register(this)
        webView = view.findViewById(R.id.content_view)
        val hostActivity = activity
        if (hostActivity != null) {
            val obtainView: W3CWebView? =
                WebViewPool.obtain(hostActivity, cacheKey)
            if (obtainView != null) {
                (webView.parent as? ViewGroup)?.run {
                    val index = indexOfChild(webView)
                    val layoutParams = webView.layoutParams
                    removeView(webView)
                    webView = obtainView
                    addView(webView, index, layoutParams)
                }
            }
        }
        // Built after the swap so the controller targets the view actually on screen.
        bridge = HybridController(activity, webView)
        // A pooled view may already carry a shell, which is reused; otherwise a new one is created
        // and stored on the view.
        val shell = webView.shell ?: WebShell(webView).also {
            webView.shell = it
        }
        shell.bridge = bridge
        bridge?.attachShell(shell)
        webView.addWebViewClient(HybridWebViewClient(this))
        webView.setWebChromeClient(HybridChromeClient(this))
        Logger.d("HomeHybridFragment", "loadUrl: ${webView?.url}")
        // A pooled view that already has a URL keeps its page; only a fresh view loads the
        // argument URL.
        if (webView?.url.isNullOrEmpty()) {
            webView?.loadUrl(url)
        }
    }
}
