/*
 * Loads pages of followed speakers and falls back to a list of hot speakers when the first page
 * comes back empty. transform runs as each page arrives: it marks the returned speakers as
 * subscribed and, on an empty first page, posts LoadFirstPageRunnable to the main looper. That
 * runnable requests hot speakers, and HotSpeakerObserver reports them through this loader's
 * onSuccess. The screen therefore receives the empty followed list first and the hot list
 * afterwards.
 */
package app.home.follow.speaker

import android.os.Handler
import android.os.Looper
import home.follow.api.FollowApi
import j.k.h.e.speaker.api.SpeakerApi
import app.net.ResponseTransform
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.net.client.OkHttpClientProvider
import app.net.NetworkManager
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeaker
import com.selmetix.midavex.live.analyst.api.data.HomeHotSpeaker
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FollowedSpeakerLoader : PagedListLoader<FollowedSpeaker>() {

    /**
     * True only while the latest transformed page was an empty first page; page 2, or a non-empty
     * page 1, resets it to false.
     */
    var emptyFirstPage = true

    override fun transform(input: List<FollowedSpeaker>, pageNum: Int) : List<FollowedSpeaker> {

        emptyFirstPage = pageNum == 1 && input.isEmpty()
        // Posting defers the hot request until the current page callback has returned, so the base
        // class's onSuccess with the empty list runs before the hot list arrives.
        if (emptyFirstPage) {
            // 第一页为空时加载热门主播
            Handler(Looper.getMainLooper()).post(LoadFirstPageRunnable(this))
        }

        // 标记为已关注
        for (speaker in input) { speaker.isSubscribe = true }
        return input
    }

    override fun loadPage(pageNum: Int): Observable<List<FollowedSpeaker>> {
        val params = mapOf(
                Pair("pageSize", 20), Pair("pageNum", pageNum))
        val service = Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(FollowApi::class.java)
        return service.fetchSubscribedSpeakers(params).compose(ResponseTransform())
    }

    class LoadFirstPageRunnable(private val loader: FollowedSpeakerLoader) : Runnable {
        override fun run() {
            val service = Retrofit.Builder()
                    .client(OkHttpClientProvider.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(SpeakerApi::class.java)
            // An empty parameter map is sent, and the response is observed on the main thread;
            // HotSpeakerObserver passes the hot speakers to onSuccess without adding them to the
            // loader's items, and hasMore stays false after the empty page.
            service.queryHomeSpeakers(LinkedHashMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ResponseTransform<MutableList<HomeHotSpeaker>>())
                    .subscribe(HotSpeakerObserver(loader))
        }
    }
}
