/*
 * Hosts a WebView that loads a page named by an intent extra and collects the media links that
 * LinkWebViewClient reports into LinkViewModel. Client callbacks are forwarded through
 * runOnUiThread: a page load start runs StopDetectRunnable, and each detected link runs
 * AddLinkRunnable. A finished load schedules a state change three seconds later. Observers on the
 * view model's link list, detect state and selected link drive the screen, and back presses step
 * through the WebView history first.
 */
package com.selmetix.midavex.live.amtg.link

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.viewModels
import amtg.link.DetectStateObserver
import amtg.link.LinkListObserver
import amtg.link.LinkStringObserver
import amtg.link.LinkViewModel
import amtg.link.LinkWebChromeClient
import amtg.link.LinkWebViewClient
import amtg.link.AddLinkRunnable
import amtg.link.StopDetectRunnable
import app.core.live.module.R
import app.log.LogFacade
import com.selmetix.lib.common.base.MidavexSimpleActivity
import app.common.CommonUtils
import java.net.URLDecoder

class AMTGLinkActivity : MidavexSimpleActivity(), LinkWebViewClient.LinkCallback {

    val viewModel: LinkViewModel by viewModels()

    val loadingAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.midavex_lib_ui_dialog_progress_rotate)
    }

    // Posted once a page has finished loading; moves the detect state to 2
    val timeoutRunnable: Runnable by lazy {
        // Lazy, so every post uses one shared Runnable instance.
        Runnable {
            viewModel.setState(2)
        }
    }

    /**
     * Follows the same lazy pattern as timeoutRunnable and sets the detect state to 4 when run.
     */
    val detectFailTimeoutRunnable: Runnable by lazy {
        Runnable {
            viewModel.setState(4)
        }
    }

    // Shows the sheet unless an action sheet is already on screen
    fun showLinkDetectedSheet() {
        // all is true on an empty fragment list, and a fragment with a null tag counts as not
        // matching, so the sheet shows; a tag that merely contains "ActionSheetStack" anywhere
        // blocks it.
        val needShow = supportFragmentManager.fragments.all {
            it.tag?.contains("ActionSheetStack") != true
        }
        if (needShow) {
            AMTGSheetLinkDetected().show(supportFragmentManager)
        }
    }

    override fun onPageLoadFinished() {
        // The state change fires 3000 ms after each finished load.
        handler.postDelayed(timeoutRunnable, 3000)
    }

    override fun onPageLoadStarted() {
        this@AMTGLinkActivity.runOnUiThread(StopDetectRunnable(this))
    }

    override fun onMediaLinkDetected(link: String) {
        this.runOnUiThread(AddLinkRunnable(this, link))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_live_activity_amtg_link)

        CommonUtils.setStatusBarLightMode(this, true)
        CommonUtils.setStatusBarColor(this, Color.WHITE)

        // If the layout has no web_content view, the whole setup below is skipped and no URL is
        // loaded.
        findViewById<WebView>(R.id.web_content)?.apply {
            setVerticalScrollBarEnabled(true)
            setHorizontalScrollBarEnabled(true)
            setNestedScrollingEnabled(false)
            setOverScrollMode(View.OVER_SCROLL_ALWAYS)
            settings.apply {
                defaultTextEncodingName = "UTF-8"
                domStorageEnabled = true
                databaseEnabled = true
                javaScriptEnabled = true
                allowFileAccess = true
                useWideViewPort = true
                loadWithOverviewMode = true
                loadsImagesAutomatically = true
                blockNetworkLoads = false
                blockNetworkImage = false
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                cacheMode = WebSettings.LOAD_DEFAULT
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                allowUniversalAccessFromFileURLs = false
                allowFileAccessFromFileURLs = false
            }
            // Both clients receive the activity, which the web view client calls back through
            // LinkCallback.
            webViewClient = LinkWebViewClient(this@AMTGLinkActivity)
            webChromeClient = LinkWebChromeClient(this@AMTGLinkActivity)
        }

        // These observers are bound to this activity's lifecycle and are removed automatically
        // when it is destroyed.
        viewModel.detectedLinks.observe(this, LinkListObserver(this))
        viewModel.state.observe(this, DetectStateObserver(this))
        viewModel.selectedLink.observe(this, LinkStringObserver.INSTANCE)

        val stockCommomUrl = intent?.getStringExtra("stock_commom_url")

        // Without the extra, the WebView stays empty.
        if (stockCommomUrl != null) {
            LogFacade.debugWithTag("AMTG/AMTGLinkActivity", "Start load url before decode: $stockCommomUrl")
            val decodeUrl = URLDecoder.decode(stockCommomUrl, "UTF-8")
            LogFacade.debugWithTag("AMTG/AMTGLinkActivity", "Start load url after decode: $decodeUrl")
            findViewById<WebView>(R.id.web_content)?.loadUrl(decodeUrl)
        }
    }

    override fun interceptBackPress(): Boolean {
        val webView = findViewById<WebView>(R.id.web_content)
        // Returning true consumes the back press after stepping back in the WebView history; false
        // leaves it to the caller.
        return if (webView?.canGoBack() == true) {
            webView.goBack()
            true
        } else false
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
