/*
 * Loads live search results one page at a time for a fixed keyword, with optional live-state and
 * category filters. loadPage builds the query map, creates a LiveApi with Retrofit, runs the call
 * on the io scheduler and delivers on the main thread, attaching SetFlagConsumer on subscribe and
 * ResetFlagAction on finally. A delivered page updates pageNum and hasMore and goes to onResult,
 * while an error goes to onFailure. Set onResult and onFailure before calling loadPage, because
 * they are read only when a result or error arrives.
 */
package live.search.ui

import android.text.TextUtils
import app.live.api2.LiveApi
import app.net.converter.JsonConverterFactory
import app.net.NetworkManager
import app.net.converter.NullOnEmptyConverterFactory
import app.net.client.OkHttpClientProvider
import com.selmetix.lib.active.live.api.LiveDataBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base.thread.ErrorSubscriber
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.CommonList
import rtc.api.netservice.ResponseBody

/**
 * 关键词搜索加载处理
 */
class KeywordSearchLoader(val keyword: String) {
    /**
     * Holds the last page number that was delivered; it starts at 1 and changes only in onNext.
     */
    var pageNum = 1
    var isSearching = false

    /**
     * 是否有更多
     */
    var hasMore = true

    /**
     * 直播状态
     */
    var liveState: Int = 0

    /**
     * 筛选的分类 id
     */
    val categoryIds = mutableListOf<Int>()

    var onResult: ((list: List<LiveDataBean>, pageNum: Int, isLast: Boolean) -> Unit)? = null

    var onFailure: (() -> Unit)? = null

    fun loadPage(isLoadMore: Boolean) {
        // A load-more asks for pageNum + 1, so after page 2 it requests 3; any other load restarts
        // at page 1.
        val request = if (isLoadMore) pageNum + 1 else 1
        val params = mutableMapOf<String, Any>(
            "pageNum" to request,
            "pageSize" to 20
        )
        if (!TextUtils.isEmpty(keyword)) {
            params["keyword"] = keyword
        }
        // Zero or a negative value means no live-state filter, so the key is left out.
        if (liveState > 0) {
            params["liveState"] = liveState
        }
        if (categoryIds.isNotEmpty()) {
            params["categoryIds"] = categoryIds
        }

        val api = Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LiveApi::class.java)
        api.searchLives(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(
                SetFlagConsumer(
                    this
                )
            )
            .doFinally(
                ResetFlagAction(
                    this
                )
            )
            .subscribe(object : ErrorSubscriber<Any>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    onFailure?.invoke()
                }

                override fun onNext(o: Any) {
                    o as ResponseBody<CommonList<LiveDataBean>?>
                    val liveList = mutableListOf<LiveDataBean>()
                    o.data?.list?.let {
                        liveList.addAll(it)
                        // A full page of 20 means more may follow; a shorter page, such as 7
                        // items, ends paging. A null list keeps the previous hasMore value.
                        hasMore = it.size == 20
                    }
                    val current = request
                    pageNum = request
                    onResult?.invoke(liveList, current, !hasMore)
                }
            })
    }
}
