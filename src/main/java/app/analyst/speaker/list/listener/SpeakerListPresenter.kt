/*
 * Loads speakers one page at a time for a SpeakerListView and passes each result to
 * BasePagedPresenter through addPageData. loadData2 moves pageNum forward or back to 1 and builds
 * the paging arguments. pageType then picks the request: 1 queries subscribed speakers, and 2 and
 * 3 query the general list with orderBy. Each response is reduced to its data list on the main
 * thread.
 */
package app.analyst.speaker.list.listener

import app.paging.BasePagedPresenter
import j.k.h.e.speaker.api.SpeakerApi
import app.net.NetworkManager
import com.selmetix.midavex.live.analyst.api.data.Speaker
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.base.thread.ErrorSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class SpeakerListPresenter(private val view: SpeakerListView, private val pageType: Int) :
    BasePagedPresenter<Speaker, SpeakerListView>(view) {

    /**
     * Sent as pageSize and also passed to addPageData with every page.
     */
    private val pageSize = 20
    /**
     * Page numbers start at 1 and change before each request goes out.
     */
    private var pageNum = 1
    /**
     * Public, and read when a request is built, so a new value takes effect on the next load for
     * page types 2 and 3.
     */
    var orderBy = "INCREMENT"

    override fun onDestroy() {}

    override fun loadData2(refresh: Boolean) {
        // Example: after pages 1 and 2 have loaded, a load-more requests page 3 and a refresh
        // requests page 1 again.
        if (refresh) {
            pageNum = 1
        } else {
            pageNum += 1
        }

        val args = mutableMapOf<String, Any>(
            "pageSize" to pageSize,
            "pageNum" to pageNum
        )

        var api: SpeakerApi? = null
        when (pageType) {
            1 -> {
                api = Retrofit.Builder()
                    .client(OkHttpClientProvider.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(SpeakerApi::class.java)
                // No orderBy key is added for the subscribed-speaker query.
                api.querySubscribedSpeakers(args)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it.data }
                    .subscribe(object : ErrorSubscriber<List<Speaker>>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Reverses the increment made at the top of loadData2, so the next
                            // load-more asks for the same page again. A refresh stays at 1.
                            if (!refresh) pageNum -= 1
                            // An empty list still goes to addPageData with the same refresh flag,
                            // so a failure takes the same path to the view as a result does.
                            addPageData(emptyList(), refresh, pageSize)
                        }

                        override fun onNext(t: List<Speaker>) {
                            addPageData(t, refresh, pageSize)
                        }
                    })
            }
            2,
            3 -> {
                args["orderBy"] = orderBy
                api = Retrofit.Builder()
                    .client(OkHttpClientProvider.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(SpeakerApi::class.java)
                api.querySpeakers(args)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it.data }
                    .subscribe(object : ErrorSubscriber<List<Speaker>>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Same rollback as the subscribed branch: if page 3 fails, pageNum
                            // goes back to 2.
                            if (!refresh) pageNum -= 1
                            addPageData(emptyList(), refresh, pageSize)
                        }

                        override fun onNext(t: List<Speaker>) {
                            addPageData(t, refresh, pageSize)
                        }
                    })
            }
        }
    }
}
