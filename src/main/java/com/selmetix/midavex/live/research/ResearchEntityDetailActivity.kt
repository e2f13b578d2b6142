/*
 * Hosts the survey detail web page for one activityId taken from the launch intent. At the same
 * time it fetches that activity's detail through a Retrofit API built on the spot. The request
 * runs on an IO thread, shows loading on subscribe and hides it when it ends. It passes the result
 * to ResearchDetailCallback, while ResearchDetailObserver reacts to detailLiveData. Titles
 * reported by the web view replace the title bar text.
 */
package com.selmetix.midavex.live.research

import android.os.Bundle
import android.webkit.WebView
import androidx.activity.viewModels
import app.log2.CollectionUtils2
import app.util.UrlUtils
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.web.hybrid.MidavexHybridActivity
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import live.research.ResearchDetailCallback
import live.research.ResearchDetailViewModel
import live.research.ResearchHideLoadingAction
import live.research.ResearchShowLoadingConsumer
import live.research.api.ResearchApi
import app.net.NetworkManager
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.site.config.SiteConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResearchEntityDetailActivity : MidavexHybridActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * If the intent or its extra is missing, the id is 0, and that 0 is used in both the URL and
     * the request.
     */
    private val activityId by CollectionUtils2.lazy {
        intent?.getIntExtra("activityId", 0) ?: 0
    }

    override fun getStockCommonUrl(): String {
        // The id goes after the common parameters, so activityId 42 makes the URL end with
        // &activityId=42.
        return UrlUtils.appendParams(SiteConfig.getIndexPageUrl() + "#/H5/surveyDetail") + "&activityId=${activityId}"
    }

    override fun getLayoutId(): Int {
        return LayoutRes2.lib_live_activity_research_entity_detail
    }

    override fun getH5Module(): String {
        return "#/H5/surveyDetail"
    }

    private val viewModel: ResearchDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is registered before the request so it receives whatever the callback posts
        // to the view model.
        viewModel.detailLiveData.observe(this, ResearchDetailObserver(this))
        val model = viewModel
        val api = Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(ResearchApi::class.java)
        // Requests the detail of this activity and hands every stage to the view model
        api.queryActivityDetail(CollectionUtils2.mapOf("activityId" to activityId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ResearchShowLoadingConsumer(model))
            .doFinally(ResearchHideLoadingAction(model))
            .subscribe(ResearchDetailCallback(model))
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // A null or empty title is ignored and the current text stays, and the safe call skips
        // layouts that have no titleBar.
        if (!title.isNullOrEmpty()) {
            findViewById<TitleBar>(IdRes2.titleBar)?.setTitle(title)
        }
    }
}
