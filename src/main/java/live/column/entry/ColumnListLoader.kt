/*
 * Loads pages of columns from SearchApi.searchColumns and collects them in columnList, acting as
 * the refresh and load-more listener of a W3CSimpleRecyclerView. The isSubscribeOnly, orderBy and
 * keyword filters are read each time a request is built. pageNum only advances after a successful
 * response, and hasMore, set from each page's size, gates further load-more calls. Results go out
 * through onDataLoaded and failures through onLoadError.
 */
package live.column.entry

import app.net.NetworkManager
import android.text.TextUtils
import live.search.api.SearchApi
import app.net.converter.NullOnEmptyConverterFactory
import app.net.interceptor.HttpClientFactory
import app.session.SessionManager
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView
import com.selmetix.midavex.live.column.api.data.ColumnListBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.net.converter.JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody
import app.base.thread.ErrorSubscriber

class ColumnListLoader : W3CSimpleRecyclerView.OnRefreshLoadMoreListener {

    var isSubscribeOnly = false
    var orderBy = "DEGREE"
    var keyword: String = ""
    var pageNum = 1
    var hasMore = true

    /**
     * The same instance is passed to onDataLoaded every time, so receivers see later pages
     * appended to it.
     */
    val columnList = mutableListOf<ColumnListBean.ListBean>()
    /**
     * Checked by onRefresh and onLoadMore; the loader is handed to the subscribe and finally
     * actions of each request.
     */
    var isLoading = false

    /**
     * Receives the whole accumulated list, whether paging has ended, and the orderBy in effect
     * when the response arrived.
     */
    var onDataLoaded: ((List<ColumnListBean.ListBean>, Boolean, String) -> Unit)? = null

    var onLoadError: (() -> Unit)? = null

    companion object {
        val ORDER_OPTIONS: Array<String> = arrayOf(
            "DEGREE",
            "SUBSCRIBE",
            "PUBLISH"
        )
    }

    /**
     * Same as onRefresh but without the isLoading check, so it can start a request while another
     * one is running.
     */
    fun reset()  {
        pageNum = 1
        hasMore = true
        loadPage(false)
    }

    fun loadPage(isLoadMore: Boolean) {
        // For example, with pageNum 2 a load-more asks for page 3, and pageNum becomes 3 only if
        // the response has code 0.
        val targetPageNum = if (isLoadMore) pageNum + 1 else 1
        val params: MutableMap<String, Any> = mutableMapOf(
            Pair("pageNum", targetPageNum),
            Pair("pageSize", 20),
            Pair("isSubscribe", isSubscribeOnly),
            Pair("orderBy", orderBy)
        )

        // keyword is sent only when it is non-empty; the other three parameters are always sent.
        if (!TextUtils.isEmpty(keyword)) {
            params["keyword"] = keyword
        }

        Retrofit.Builder()
            .client(HttpClientFactory.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(SearchApi::class.java)
            .searchColumns(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(SetLoadingAction(this))
            .doFinally(ResetLoadingAction(this))
            .subscribe(object : ErrorSubscriber<ResponseBody<ColumnListBean>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    onLoadError?.invoke()
                }

                override fun onNext(body: ResponseBody<ColumnListBean>) {
                    // On a non-zero code, pageNum and columnList stay as they were, so the next
                    // load-more asks for the same page again.
                    if (body.code != 0) {
                        PUIToast.showShortToast(body.msg)
                        onLoadError?.invoke()
                    } else {
                        // A first-page response clears the old rows only now, so they stay visible
                        // until the replacement arrives; a null page-1 payload leaves the list
                        // empty.
                        if (targetPageNum == 1) {
                            columnList.clear()
                        }

                        pageNum = targetPageNum

                        val data = body.data
                        if (data != null && data.list != null) {
                            val newList: MutableList<ColumnListBean.ListBean> = data.list
                            columnList.addAll(newList)
                            // A full page of 20 keeps hasMore true, so a total that is an exact
                            // multiple of 20 costs one extra request that returns a short or empty
                            // page.
                            hasMore = newList.size >= 20
                        } else {
                            hasMore = false
                        }

                        onDataLoaded?.invoke(columnList, !hasMore, orderBy)
                    }
                }
            })
    }

    override fun onRefresh() {
        if (!isLoading) {
            pageNum = 1
            hasMore = true
            loadPage(false)
        } else {
            // While a load is running, refresh starts nothing and reports through onLoadError
            // instead.
            onLoadError?.invoke()
        }
    }

    override fun onLoadMore() {
        // Load-more is silently ignored while a load runs or after a short last page.
        if (!isLoading && hasMore) {
            loadPage(true)
        }
    }
}
