/*
 * Loads pages of anchors for a list that supports refresh and load-more. The two listener
 * callbacks and refresh all go through requestPage, which builds a Retrofit search call, runs it
 * on the IO scheduler and delivers results on the main thread. AnchorListObserver merges each page
 * into items, updates pageNum and hasMore, and passes the whole list to dataCallback. loading,
 * pageNum, hasMore, orderBy and keyword are shared state that each new request reads.
 */
package j.k.h.e.t.click

import android.text.TextUtils
import app.base.thread.ErrorSubscriber
import j.k.h.e.anchor.api.AnchorApi
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.net.NetworkManager
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView
import com.selmetix.midavex.live.anchor.api.data.AnchorItem
import com.selmetix.midavex.live.anchor.api.data.AnchorListData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.ArrayList

class AnchorListLoader : W3CSimpleRecyclerView.OnRefreshLoadMoreListener {

    // set and reset around a running request by LoadingSetAction / LoadingResetAction
    var loading = false
    val items: MutableList<AnchorItem> = ArrayList()
    /**
     * Receives all loaded items, true when no further page is expected, and the current orderBy.
     */
    var dataCallback: ((List<AnchorItem>, Boolean, String) -> Unit)? = null
    /**
     * Holds the last page that loaded successfully. Apart from the reset to 1 on refresh, it
     * changes only on success, so a failed load-more asks for the same next page again.
     */
    var pageNum = 1
    var hasMore = true
    private var orderBy = ""
    /**
     * Stored when a request is subscribed, so that refresh can dispose of it.
     */
    private var activeRequest: Disposable? = null
    var keyword = ""

    override fun onLoadMore() {
        if (!loading && hasMore) {
            requestPage(true)
        }
    }

    override fun onRefresh() {
        if (!loading) {
            pageNum = 1
            hasMore = true
            requestPage(false)
        }
    }

    /**
     * Unlike onRefresh, this does not check loading; it cancels any running request and starts a
     * new one.
     */
    fun refresh() {
        activeRequest?.dispose()
        pageNum = 1
        hasMore = true
        requestPage(false)
    }

    fun setOrderBy(orderBy: String) {
        this.orderBy = orderBy
    }

    class AnchorListObserver(
            val pageNumber: Int,
            val loader: AnchorListLoader
    ) : ErrorSubscriber<AnchorListData>() {

        override fun onError(e: Throwable) {
            super.onError(e)
        }

        /**
         * Page 1 replaces items and later pages append to them. hasMore is true only for a full
         * page: 20 items mean another page may follow, while 13 mean the end. A null list leaves
         * hasMore as it was.
         */
        override fun onNext(response: AnchorListData) {
            if (pageNumber == 1) {
                loader.items.clear()
            }
            val list = response.list
            if (list != null) {
                loader.items.addAll(list)
                loader.hasMore = list.size == 20
            }
            loader.pageNum = pageNumber
            loader.dataCallback?.invoke(loader.items, !loader.hasMore, loader.orderBy)
        }
    }

    /**
     *
     *
     * 分页大小为 20
     *
     * @param loadMore 是否是加载更多
     * @see AnchorListObserver
     */
    fun requestPage(loadMore: Boolean) {
        // Load-more asks for the page after pageNum, for example 3 after 2, and every other call
        // asks for page 1. orderBy and keyword are sent only when they are not empty.
        val pageNumber = if (loadMore) pageNum + 1 else 1
        val params = mutableMapOf<String, Any>("pageNum" to pageNumber, "pageSize" to 20)
        if (!TextUtils.isEmpty(orderBy)) {
            params["orderBy"] = orderBy
        }
        if (!TextUtils.isEmpty(keyword)) {
            params["keyword"] = keyword
        }

        // A new Retrofit instance is built for each request. The base URL gets the trailing slash
        // Retrofit requires, and converters are tried in the order they were added.
        Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(AnchorApi::class.java)
                .search(params)
                .map { it.data }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadingSetAction(this))
                .doFinally(LoadingResetAction(this))
                .doOnSubscribe { activeRequest = it }
                .subscribe(AnchorListObserver(pageNumber, this))
    }

    companion object {
        /**
         * Index 0 is the adapter's default sortType. Each index selects a different count line in
         * AnchorListAdapter.
         */
        val SORT_ORDERS = arrayOf("DEGREE", "SUBSCRIBE", "PUBLISH")
    }
}
