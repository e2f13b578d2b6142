/*
 * Loads an anchor's column list from the server in pages of 20 and keeps the rows loaded so far
 * for a recycler view. loadPage builds an AnchorApi client, runs the query on the io scheduler and
 * handles the reply on the main thread. There each AnchorColumnData becomes a
 * ColumnListBean.ListBean, which is appended to items and reported through onDataLoaded, while
 * failures go to onLoadError. onLoadMore asks for the next page only when isLoading and hasMore
 * allow it, and loadPage(false) starts over at page 1.
 */
package app.live.subscribe.flag

import app.base.thread.ErrorSubscriber
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import j.k.h.e.anchor.api.AnchorApi
import app.net.NetworkManager
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView
import com.selmetix.midavex.live.anchor.api.data.AnchorColumnData
import com.selmetix.midavex.live.column.api.data.ColumnListBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody

class ColumnListPager(
    val anchorId: Int
) : W3CSimpleRecyclerView.OnRefreshLoadMoreListener {

    /**
     * Last page number that loaded successfully. It only moves forward in onNext, so a failed
     * request leaves it unchanged and the next load-more asks for the same page again: with
     * pageNum 2, if the request for page 3 fails, the retry asks for page 3 again.
     */
    var pageNum = 1
    /**
     * Cleared when a page returns fewer than 20 rows or no data, after which onLoadMore stops
     * requesting.
     */
    var hasMore = true
    @JvmField
    var isLoading = false

    /**
     * Accumulated rows across pages. This same list object, not a copy, is passed to onDataLoaded,
     * and it is cleared only when a page 1 request succeeds.
     */
    val items: MutableList<ColumnListBean.ListBean> = ArrayList()

    /**
     * The second argument is true when no further page is expected, which is the negation of
     * hasMore.
     */
    var onDataLoaded: ((List<ColumnListBean.ListBean>, Boolean) -> Unit)? = null
    var onLoadError: (() -> Unit)? = null

    /**
     * loadMore true requests pageNum + 1 and false restarts at page 1. For example, after pages 1
     * and 2 have loaded, loadPage(true) asks for page 3 and loadPage(false) asks for page 1.
     */
    fun loadPage(loadMore: Boolean) {
        val page = if (loadMore) pageNum + 1 else 1
        // A new Retrofit client is built on every call. Retrofit consults converter factories in
        // the order they were added, so NullOnEmptyConverterFactory sees the response body first.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(AnchorApi::class.java)
            .queryAnchorColumnList(
                mapOf("anchorId" to anchorId, "pageNum" to page, "pageSize" to 20)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(EnableFlagConsumer(this))
            .doAfterTerminate(DisableFlagAction(this))
            .subscribe(object : ErrorSubscriber<ResponseBody<ArrayList<AnchorColumnData>>>() {
                // Runs on the main thread because of observeOn, so items and both callbacks are
                // only touched there.
                override fun onNext(body: ResponseBody<ArrayList<AnchorColumnData>>) {
                    // A nonzero code is treated as a failure: the message is toasted, and pageNum
                    // and items keep their previous values.
                    if (body.code != 0) {
                        PUIToast.showShortToast(body.msg)
                        onLoadError?.invoke()
                        return
                    }
                    // Clearing happens only after a successful first-page reply, so during a
                    // refresh the old rows stay in items until the new ones arrive.
                    if (page == 1) items.clear()
                    pageNum = page
                    body.data?.map {
                        ColumnListBean.ListBean().apply {
                            currentState = it.currentState
                            displayName = it.columnAnchorName
                            introduction = it.columnIntroduction
                            isSubscribe = it.isColumnSubscribe
                            latestLiveTime = it.newestLiveStartTime
                            liveId = it.liveId
                            liveTitle = it.liveTitle
                            anchorId = it.columnAnchorId
                            anchorIconId = it.columnAnchorIconId
                            logoIconId = it.columnIconId
                            // Copies the icon id assigned on the line above, so this line must
                            // stay after the logoIconId assignment.
                            smallLogoIconId = logoIconId
                            addTime = it.columnAddTime
                            pclColumnId = it.columnId
                            // These fields get fixed values rather than data from the response.
                            latestLiveTitle = ""
                            latestLiveId = 0
                            liveNum = it.columnLiveNumber
                            sign = ""
                            title = it.columnTitle
                        }
                    }?.let { mapped ->
                        items.addAll(mapped)
                        // A full page of 20 means more rows may follow, so 20 rows set hasMore to
                        // true and 13 rows set it to false. An empty list also gives false here,
                        // and null data gives false through the run branch. If the last page holds
                        // exactly 20 rows, one more request is needed before paging ends.
                        hasMore = mapped.size >= 20
                    } ?: run { hasMore = false }
                    onDataLoaded?.invoke(items, !hasMore)
                }

                // Failures delivered by the stream leave pageNum and items unchanged, and
                // onLoadError is called after the base class has handled the error.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    onLoadError?.invoke()
                }
            })
    }

    override fun onRefresh() {}

    /**
     * Called by the list widget. It does nothing while isLoading is set or after the last page has
     * been reached.
     */
    override fun onLoadMore() {
        if (isLoading || !hasMore) return
        loadPage(true)
    }
}
