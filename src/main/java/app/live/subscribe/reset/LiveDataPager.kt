/*
 * Pages through an anchor's live sessions 20 at a time and keeps the rows loaded so far. Each
 * loadPage call builds an AnchorApi client, runs the query on the io scheduler and switches to the
 * main thread. There a successful reply becomes LiveDataBean rows, which are appended to items and
 * announced through onDataLoaded. A server code other than 0, or a stream error, goes to
 * onLoadError. Its paging state behaves like ColumnListPager's, except that ResetFlagAction is
 * attached after termination.
 */
package app.live.subscribe.reset

import app.base.thread.ErrorSubscriber
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import j.k.h.e.anchor.api.AnchorApi
import app.net.NetworkManager
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView
import com.selmetix.midavex.live.anchor.api.data.AnchorLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody

class LiveDataPager(
    val anchorId: Int
) : W3CSimpleRecyclerView.OnRefreshLoadMoreListener {

    /**
     * Advanced only in onNext after a success. A failed request keeps the old value, so the next
     * load-more retries the same page number.
     */
    var pageNum = 1
    var hasMore = true
    /**
     * onLoadMore checks this flag, but this class never writes it.
     */
    @JvmField
    var isLoading = false

    /**
     * When a page 1 reply succeeds, this list is emptied before the new rows are added.
     */
    val items: MutableList<LiveDataBean> = ArrayList()

    /**
     * Receives the items list itself, plus true once the last page has been reached.
     */
    var onDataLoaded: ((List<LiveDataBean>, Boolean) -> Unit)? = null
    var onLoadError: (() -> Unit)? = null

    fun loadPage(loadMore: Boolean) {
        // For example, pageNum 4 gives page 5 for a load-more and page 1 otherwise.
        val page = if (loadMore) pageNum + 1 else 1
        // The base URL is businessBaseUrl plus a trailing slash, which Retrofit requires of base
        // URLs. The builder runs again for every request.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(AnchorApi::class.java)
            .queryAnchorLiveList(
                mapOf("anchorId" to anchorId, "pageNum" to page, "pageSize" to 20)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(EnableFlagConsumer(this))
            .doAfterTerminate(ResetFlagAction(this))
            .subscribe(object : ErrorSubscriber<ResponseBody<ArrayList<AnchorLiveData>>>() {
                // Delivered on the main thread. page is the value captured when the request
                // started, not the current pageNum.
                override fun onNext(body: ResponseBody<ArrayList<AnchorLiveData>>) {
                    if (body.code != 0) {
                        PUIToast.showShortToast(body.msg)
                        onLoadError?.invoke()
                        return
                    }
                    // Old rows stay in items until a successful first page replaces them.
                    if (page == 1) items.clear()
                    pageNum = page
                    body.data?.map {
                        LiveDataBean().apply {
                            anchorDisplayName = it.anchorName
                            isWhiteLogo = it.isWhiteLogo
                            iconId = it.liveIconId
                            // Reuses the iconId set on the previous line, so the order of these
                            // two assignments matters.
                            smallIconId = iconId
                            liveId = it.liveId
                            currentState = it.liveState
                            title = it.liveTitle
                            startTime = it.liveStartTime
                        }
                    }?.let { mapped ->
                        items.addAll(mapped)
                        // Fewer than 20 rows marks the end: 20 rows keep hasMore true and 7 rows
                        // set it to false. Empty data also ends paging, and null data does so
                        // through the run branch.
                        hasMore = mapped.size >= 20
                    } ?: run { hasMore = false }
                    onDataLoaded?.invoke(items, !hasMore)
                }

                // Stream failures leave pageNum and items untouched and notify onLoadError only
                // after the base handling.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    onLoadError?.invoke()
                }
            })
    }

    override fun onRefresh() {}

    /**
     * The widget's load-more callback. It does nothing while isLoading is true or hasMore is
     * false.
     */
    override fun onLoadMore() {
        if (isLoading || !hasMore) return
        loadPage(true)
    }
}
