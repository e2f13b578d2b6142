/*
 * Declares Retrofit endpoints for live features. Each path is relative to the base URL of the
 * Retrofit instance that creates the interface. Each call returns an Observable that emits one
 * ResponseBody wrapper, typed Ignored where the payload is not used.
 */
package app.live.follow2

import com.selmetix.midavex.live.api.data.LiveHotTagResponse
import com.selmetix.midavex.live.api.data.LiveSummaryDigest
import com.selmetix.midavex.network.Ignored
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

interface LiveApi {
    @POST("liveMember/clearMyFootprint") fun clearMyFootprint(@Body body: Map<String, String>): Observable<ResponseBody<Ignored>>
    @POST("tencentCloud/mobileNameAuth") fun mobileNameAuth(@Body body: Map<String, String>): Observable<ResponseBody<Ignored>>
    @POST("tencentCloud/checkMobileName") fun checkMobileName(): Observable<ResponseBody<Ignored>>
    @POST("liveTag/queryHotLiveTags") fun queryHotLiveTags(@Body body: Map<String, Int>): Observable<ResponseBody<LiveHotTagResponse>>
    /**
     * The language goes in with each call as an Accept-Language header, not as a setting on the
     * client.
     */
    @POST("liveDigest/queryLiveAbstract") fun queryLiveAbstract(@Body body: Map<String, Int>, @Header("Accept-Language") lang: String): Observable<ResponseBody<LiveSummaryDigest>>
}
