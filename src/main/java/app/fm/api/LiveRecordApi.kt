/*
 * Each request builds its own Retrofit client against the business base URL. It runs the call on
 * the io scheduler and delivers the result on the main thread. A successful answer whose data is
 * null still reaches onList, as an empty list.
 */
package app.fm.api

import app.callback.Reporter
import app.net.NetworkManager
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import com.selmetix.midavex.live.room.api.data.RecordInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import rtc.api.netservice.ResponseBody

/**
 * A live's recordings with their download addresses, fetched again when a stale download resumes.
 * The records go to the callback's onList, a failed answer to its onStatus.
 */
object LiveRecordApi {

    /**
     * Retrofit implements this interface at run time. The base URL gets a trailing slash so that
     * this relative path is appended to it.
     */
    interface Service {
        @GET("live/queryLiveRecordInfo")
        fun queryRecordInfos(@Query("liveId") liveId: Int): Observable<ResponseBody<List<RecordInfo>>>
    }

    @JvmStatic
    fun requestRecordInfos(liveId: Int, callback: Reporter<RecordInfo>) {
        // A transport error reports code -1. A failed answer with a null msg reports an empty
        // string, as does an error with no message.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .build()
            .create(Service::class.java)
            .queryRecordInfos(liveId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answer ->
                if (answer.success) callback.onList(answer.data ?: emptyList()) else callback.onStatus(answer.code, answer.msg ?: "")
            }, { error -> callback.onStatus(-1, error.message ?: "") })
    }
}
