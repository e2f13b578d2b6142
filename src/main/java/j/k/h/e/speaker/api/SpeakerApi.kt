/*
 * Declares the speaker endpoints as Retrofit POST calls that send a JSON map body and return an
 * RxJava Observable of the server's ResponseBody wrapper. The paths are relative to the base URL
 * given when the service is built.
 */
package j.k.h.e.speaker.api

import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.midavex.live.analyst.api.data.AnalystBean
import com.selmetix.midavex.live.analyst.api.data.HomeHotSpeaker
import com.selmetix.midavex.live.analyst.api.data.Speaker
import com.selmetix.midavex.live.room.api.data.RoomMeta
import com.selmetix.midavex.network.Ignored
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

interface SpeakerApi {

    @POST("speaker/querySpeakerList")
    fun querySpeakers(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<MutableList<Speaker>>>

    @POST("speaker/querySubscribeSpeakerList")
    fun querySubscribedSpeakers(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<MutableList<Speaker>>>

    /**
     * SpeakerListViewModel sends speakerId and a boolean subscribeAction; the reply body is not
     * used.
     */
    @POST("speaker/subscribeSpeakerAction")
    fun subscribeSpeakerAction(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<Ignored>>

    @POST("speaker/querySpeakerDetail")
    fun querySpeakerDetail(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<AnalystBean>>

    @POST("speaker/queryHomeSpeakerList")
    fun queryHomeSpeakers(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<MutableList<HomeHotSpeaker>>>

    /**
     * Called with liveStates as a one-element int array and speakerId, plus pageNum and pageSize
     * when refreshing.
     */
    @POST("speaker/querySpeakerLiveList")
    fun querySpeakerLiveList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<ArrayList<LiveDataBean>>>

    @POST("speaker/queryLiveSpeakerList")
    fun queryLiveSpeakers(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<MutableList<RoomMeta.SpeakerInfo>>>
}
