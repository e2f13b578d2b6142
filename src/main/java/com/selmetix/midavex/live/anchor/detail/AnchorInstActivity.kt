/*
 * Hosts the anchor detail page: it reads anchorId from the intent, stacks the bottom and top
 * detail fragments, and loads the anchor page over the network into an activity-scoped
 * AnchorViewModel that the fragments also read. A missing or non-positive anchorId turns onCreate
 * into an error screen, so no fragments, WebView, listener or request are set up. Otherwise a
 * hidden fake_web WebView reports content height through a JavaScript bridge, and an app bar
 * listener reacts to scroll offsets. An RxJava chain fetches the page on the io scheduler and
 * delivers it on the main thread. Share results become action reports or a poster share sheet.
 */
package com.selmetix.midavex.live.anchor.detail

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.viewModels
import app.paging.ErrorFragment
import app.paging.LoadingViewModel
import app.log.LogFacade
import app.core.feature.live.R
import j.k.h.e.anchor.api.AnchorApi
import j.k.h.e.anchor.viewmodel.AnchorDataObserver
import j.k.h.e.anchor.viewmodel.AnchorDetailObserver
import j.k.h.e.anchor.viewmodel.AnchorViewModel
import j.k.h.e.anchor.viewmodel.FakeWebHeightUpdater
import j.k.h.e.anchor.viewmodel.PresenterCompleteAction
import j.k.h.e.anchor.viewmodel.PresenterNextAction
import j.k.h.e.anchor.viewmodel.TitleBarOffsetListener
import app.net.NetworkManager
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.selmetix.lib.active.share.SimpleShareSheet
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.midavex.live.anchor.share.InstitutionPosterShareSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.cache.ActionKeySource
import app.cache.ActionKeys
import app.cache.ActionReporter
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class AnchorInstActivity : MidavexSimpleActivity(), SimpleShareSheet.ShareCallback, ActionKeySource {

    val viewModel by viewModels<AnchorViewModel>()

    /**
     * Reads the anchorId extra and defaults to 0; an intent without the extra gives 0, which
     * onCreate treats as invalid.
     */
    val anchorId by lazy {
        intent?.getIntExtra("anchorId", defaultValue) ?: 0
    }

    @JvmField
    var scrolledToTop = false

    /**
     * This is 100 dp in pixels, computed on first read; at density 3.0 it is 300.
     */
    val topTriggerScrollOffset by lazy {
        SizeUtils.dp2px(100f)
    }

    override fun getCategory() = ActionKeys.buildKey(this)
    override fun getPageId() = "3C-HostPage"
    override fun getSuffix() = ""

    /**
     * Returns the same activity-scoped instance the fragments obtain, so loading state and data
     * are shared.
     */
    override fun createViewModel(): LoadingViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_live_activity_anchor_detail)

        // Zero or negative ids take the error path, and the early return skips every setup step
        // below.
        if (anchorId <= 0) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            findViewById<View>(R.id.top_bg)?.let {
                it.visibility = View.GONE
            }
            supportFragmentManager.beginTransaction()
                .add(
                    android.R.id.content,
                    ErrorFragment.newInstance(
                        getString(R.string.lib_live_anchor_not_exist),
                        R.drawable.icon_invalid,
                        getString(R.string.lib_live_host_detail_title)
                    )
                )
                .commit()
            return
        }

        // Must be set before the request below, which reads the id back from the view model.
        viewModel.anchorId = anchorId

        showSystemBars()
        // Both fragments are added in one transaction, each given anchorId in its arguments.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.anchor_bottom_content,
                AnchorDetailBottomFragment().apply {
                    arguments = Bundle().apply { putInt("anchorId", anchorId) }
                },
                "anchor_bottom"
            ).add(
                R.id.anchor_top_content,
                AnchorDetailTopFragment().apply {
                    arguments = Bundle().apply { putInt("anchorId", anchorId) }
                },
                "anchor_top"
            )
            .commit()

        // fake用于占位计算
        findViewById<WebView>(R.id.fake_web)?.let {
            it.settings.textZoom = 100
            it.settings.useWideViewPort = true
            it.settings.javaScriptEnabled = true
            it.settings.loadWithOverviewMode = true
            it.settings.defaultTextEncodingName = "UTF-8"
            // Exposes ContentHeightBridge to page scripts under the name stub, which only works
            // because JavaScript is enabled above.
            it.addJavascriptInterface(ContentHeightBridge(), "stub")
            it.isHorizontalScrollBarEnabled = false
            it.isVerticalScrollBarEnabled = false
        }

        findViewById<AppBarLayout>(R.id.appbar_layout)?.addOnOffsetChangedListener(
            TitleBarOffsetListener(this)
        )

        // Uses the activity as lifecycle owner and is registered before the request starts, so the
        // first result is not missed.
        viewModel.anchorData.observe(this, AnchorDetailObserver(this))

        // Request the anchor detail
        val anchorApi = Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(AnchorApi::class.java)
        // Retrofit tries converter factories in the order they were added, so
        // NullOnEmptyConverterFactory gets the first chance at each body, and doFinally runs after
        // success, error or disposal.
        anchorApi.queryAnchorPage(mapOf("anchorId" to viewModel.anchorId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(PresenterNextAction(viewModel))
            .doFinally(PresenterCompleteAction(viewModel))
            .subscribe(AnchorDataObserver(viewModel))
    }

    /**
     * Ids 1 to 3 only report an action, 4 opens the poster share sheet, and any other id is
     * ignored.
     */
    override fun onResult(resultId: Int) {
        when (resultId) {
            1 -> ActionReporter.reportAction("922603190294", mapOf("Page" to "主播-分享-微信好友"))
            2 -> ActionReporter.reportAction("922603190295", mapOf("Page" to "主播-分享-朋友圈"))
            3 -> ActionReporter.reportAction("922603190296", mapOf("Page" to "主播-分享-复制链接"))
            4 -> InstitutionPosterShareSheet().show(supportFragmentManager)
        }
    }

    companion object {
        const val defaultValue = 0
    }

    inner class ContentHeightBridge {

        @JavascriptInterface
        fun getContentHeight(height: String) {
            LogFacade.error("height: $height")
            // JavascriptInterface methods run on a WebView background thread, so the update is
            // posted to the UI thread; height is passed on as the raw String.
            runOnUiThread(FakeWebHeightUpdater(this@AnchorInstActivity, height))
        }
    }
}
