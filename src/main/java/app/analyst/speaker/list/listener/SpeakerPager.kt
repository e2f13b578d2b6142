/*
 * Drives pull-to-refresh and load-more for a speaker list. It requests pages of 20, ordered by
 * INCREMENT, with an optional keyword. All loaded speakers build up in one list, and the whole
 * list goes to pageCallback after each successful page. Failures, non-zero response codes and
 * refreshes tried during a load go to errorCallback.
 */
package app.analyst.speaker.list.listener

import android.text.TextUtils
import j.k.h.e.speaker.api.SpeakerApi
import app.net.NetworkManager
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView
import com.selmetix.midavex.live.analyst.api.data.Speaker
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.base.thread.ErrorSubscriber
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody

class SpeakerPager : W3CSimpleRecyclerView.OnRefreshLoadMoreListener {
    /**
     * onLoadMore and onRefresh check this before they request. The pager is passed to the
     * subscribe and terminate hooks of each request.
     */
    @JvmField
    var loading = false
    /**
     * Gets the accumulated list, not just the latest page, plus noMore and an empty message.
     */
    var pageCallback: ((speakers: List<Speaker>, noMore: Boolean, msg: String?) -> Unit)? = null
    var errorCallback: (() -> Unit)? = null
    var keyword: String = ""
    var currentPage = 1
    var hasMore = true
    private val speakers = mutableListOf<Speaker>()

    fun loadPage(loadMore: Boolean) {
        // Example: with currentPage at 3, load-more asks for page 4, and a refresh always asks for
        // page 1.
        val pageNum = if (loadMore) currentPage + 1 else 1
        val params = mutableMapOf<String, Any>(
            "pageNum" to pageNum,
            "pageSize" to 20,
            "orderBy" to "INCREMENT",
        )
        if (!TextUtils.isEmpty(keyword)) {
            params["keyword"] = keyword
        }
        val api = Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(SpeakerApi::class.java)
        api.querySpeakers(params)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(SubscribeLoadingConsumer(this))
            .doOnTerminate(SubscribeDoneRunnable(this))
            .subscribe(object : ErrorSubscriber<ResponseBody<MutableList<Speaker>>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    errorCallback?.invoke()
                }

                override fun onNext(responseBody: ResponseBody<MutableList<Speaker>>) {
                    if (responseBody.code != 0) {
                        PUIToast.showShortToast(responseBody.msg)
                        errorCallback?.invoke()
                    } else {
                        // Page 1 replaces the accumulated list instead of adding to it.
                        if (pageNum == 1) {
                            speakers.clear()
                        }
                        // Only a successful response moves currentPage, so a failed load-more
                        // retries the same page number.
                        currentPage = pageNum
                        val data = responseBody.data
                        if (data.isNullOrEmpty()) {
                            hasMore = false
                        } else {
                            speakers.addAll(data)
                            // A page of 13 sets hasMore to false, and a full page of 20 keeps it
                            // true. An empty page also ends paging.
                            hasMore = data.size >= 20
                        }
                        pageCallback?.invoke(speakers, !hasMore, "")
                    }
                }
            })
    }

    override fun onLoadMore() {
        if (!loading && hasMore) {
            loadPage(true)
        }
    }

    override fun onRefresh() {
        if (!loading) {
            hasMore = true
            currentPage = 1
            loadPage(false)
        } else {
            // A refresh during a load is not queued. errorCallback is called instead.
            errorCallback?.invoke()
        }
    }
}
