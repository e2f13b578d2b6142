/*
 * Loads the live list for one calendar day, page by page, and keeps the results per day. loadPage
 * builds a LiveApi client on every call and queries within the minStartTime/maxStartTime window.
 * The request runs on the IO scheduler, and the result is delivered on the main thread to
 * PageResponseObserver, which stores the page under currentDay and reports through onLoaded or
 * onFailed. onRefresh and onLoadMore check the loading flag before starting a request. Because the
 * observer reads currentDay only when the response arrives, the day key must not change while a
 * request is running.
 */
package app.home.calendar.live

import app.base.thread.ErrorSubscriber
import app.live.api2.LiveApi
import app.net.converter.NullOnEmptyConverterFactory
import app.net.client.OkHttpClientProvider
import app.net.NetworkManager
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.net.converter.JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody

class LiveCalendarRepository : W3CSimpleRecyclerView.OnRefreshLoadMoreListener {

    /**
     * Receives the day's accumulated list, true when no further page is expected, and the day key.
     */
    var onLoaded: ((List<LiveDataBean>, Boolean, String) -> Unit)? = null
    var onFailed: (() -> Unit)? = null
    @JvmField var loading = false
    /**
     * The last page that was applied; only the observer advances it, so after a failed load-more
     * the next attempt asks for the same page again.
     */
    var pageNum = 1
    var hasMore = true
    val dayItems = LinkedHashMap<String, MutableList<LiveDataBean>>()
    var minStartTime = ""
    var maxStartTime = ""
    var currentDay = ""

    fun loadPage(loadMore: Boolean) {
        val page = if (loadMore) pageNum + 1 else 1
        val params = mapOf(
            "pageNum" to page,
            "pageSize" to 20,
            "maxStartTime" to maxStartTime,
            "minStartTime" to minStartTime
        )
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LiveApi::class.java)
            .queryLiveListByDate(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(SetLoadingConsumer(this))
            .doFinally(ClearLoadingAction(this))
            .subscribe(PageResponseObserver(page, this))
    }

    /**
     * The first access stores an empty list, and the stored list itself is returned, so clear and
     * addAll in the observer change dayItems directly.
     */
    fun getDayItems(day: String): MutableList<LiveDataBean> {
        if (dayItems[day] == null) {
            dayItems[day] = ArrayList()
        }
        return dayItems[day] ?: ArrayList()
    }

    /**
     * Does nothing while a request is running or after a short page has marked the end.
     */
    override fun onLoadMore() {
        if (!loading && hasMore) {
            loadPage(true)
        }
    }

    /**
     * A refresh during a running load is reported through onFailed and does not start a second
     * request.
     */
    override fun onRefresh() {
        if (loading) {
            onFailed?.invoke()
            return
        }
        pageNum = 1
        hasMore = true
        loadPage(false)
    }

    class PageResponseObserver(
        val currentPage: Int,
        val repository: LiveCalendarRepository
    ) : ErrorSubscriber<Any>() {
        override fun onError(t: Throwable) {
            super.onError(t)
            repository.onFailed?.invoke()
        }

        @Suppress("UNCHECKED_CAST")
        override fun onNext(o: Any) {
            val body = o as ResponseBody<List<LiveDataBean>>
            if (body.code == 0) {
                // Page 1 replaces the day's list, and later pages append to it.
                if (currentPage == 1) {
                    repository.getDayItems(repository.currentDay).clear()
                }
                val pageData = body.data
                if (pageData != null) {
                    repository.getDayItems(repository.currentDay).addAll(pageData)
                    // A full page of 20 means more may follow, e.g. 20 items keep hasMore true
                    // while 7 set it false; null data leaves hasMore unchanged.
                    repository.hasMore = pageData.size >= 20
                }
                repository.pageNum = currentPage
                repository.onLoaded?.invoke(
                    repository.getDayItems(repository.currentDay),
                    !repository.hasMore,
                    repository.currentDay
                )
            } else {
                // A non-zero code leaves both pageNum and the stored list untouched.
                repository.onFailed?.invoke()
            }
        }
    }
}
