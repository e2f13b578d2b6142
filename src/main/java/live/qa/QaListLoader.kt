/*
 * Fetches one page of question-and-answer items for a live session and reports it through
 * QaListCallback. listType picks the request: 0 calls queryQaList, 1 calls queryMyQa, and any
 * other value sends nothing. Each fetch asks for pageNum with a page size of 20, runs on the IO
 * scheduler and delivers on the main thread. ReloadStartConsumer and ReloadEndAction receive this
 * loader, so pageNum, loading and hasMore are public state they can also reach.
 */
package live.qa

import app.base.thread.ErrorSubscriber
import app.net.client.OkHttpClientProvider
import app.net.converter.NullOnEmptyConverterFactory
import app.net.NetworkManager
import com.selmetix.midavex.live.qa.api.data.LiveQaItem
import live.qa.api.LiveQaApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.net.converter.JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseListBody
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QaListLoader(
    private val liveId: Int,
    private val listType: Int,
    val callback: QaListCallback?
) {
    /**
     * This page number is 1-based and goes into the request. Nothing in this class changes it
     * after construction.
     */
    var pageNum: Int = 1
    
    /**
     * fetchList does not check loading or hasMore itself. Preventing overlapping or past-the-end
     * requests is therefore up to the caller.
     */
    var loading: Boolean = false
    var hasMore: Boolean = true
    
    /**
     * fresh is only passed on to the start and end hooks, along with this loader.
     */
    fun fetchList(fresh: Boolean) {
        val req: Observable<ResponseListBody<LiveQaItem>>?
        when (listType) {
            0 -> {
                // A new Retrofit instance is built on every call. Converter factories are tried in
                // the order added, so NullOnEmptyConverterFactory sees a response before the JSON
                // and scalar converters do.
                val qaApi = Retrofit.Builder()
                    .client(OkHttpClientProvider.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(LiveQaApi::class.java)
                    .queryQaList(buildParams())
                req = qaApi
            }
            1 -> {
                val myQaApi = Retrofit.Builder()
                    .client(OkHttpClientProvider.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(LiveQaApi::class.java)
                    .queryMyQa(buildParams())
                req = myQaApi
            }
            else -> {
                // For an unknown listType, req stays null and the ?. chain below does nothing, so
                // no hook or callback runs.
                req = null
            }
        }
        
        // doOnSubscribe runs when the request is subscribed. doFinally runs after completion,
        // error or disposal.
        req?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe(ReloadStartConsumer(fresh, this))
            ?.doFinally(ReloadEndAction(fresh, this))
            ?.subscribe(object : ErrorSubscriber<Any>() {
                
                override fun onError(e: Throwable) {
                    // An error goes only to the base handler. hasMore keeps its old value and the
                    // callback gets no list.
                    super.onError(e)
                }
                
                override fun onNext(rsp: Any) {
                    // This cast is unchecked, as in every ErrorSubscriber<Any> here.
                    rsp as ResponseListBody<LiveQaItem>
                    // Responses with a non-zero code are dropped without calling the callback.
                    if (rsp.code == 0) {
                        // The callback gets pageNum before hasMore is recomputed. A page of 20
                        // leaves hasMore true, while 7 items or null data set it false.
                        callback?.onListLoaded(rsp.data, pageNum, listType)
                        // only a full page of 20 items means more may follow
                        hasMore = rsp.data?.isEmpty() == false && rsp.data.size >= 20
                    }
                }
            })
    }
    
    /**
     * The page size of 20 must match the threshold used for hasMore.
     */
    private fun buildParams(): Map<String, Int> {
        return mapOf(
            "liveId" to liveId,
            "pageNum" to pageNum,
            "pageSize" to 20
        )
    }
    
    /**
     * onListLoaded receives listType, so one handler can serve both lists. This class does not
     * call onLoadStart or onLoadFinish directly.
     */
    interface QaListCallback {
        fun onLoadStart()
        fun onLoadFinish()
        fun onListLoaded(
            data: List<LiveQaItem>?,
            pageNum: Int,
            listType: Int
        )
    }
}
