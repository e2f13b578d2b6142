/*
 * Declares the HTTP calls for digest results and mermaid data. Retrofit builds each request from
 * these annotations, and callers subscribe to the returned RxJava Observable to get the response.
 */
package live.digest.api

import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveMermaidResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import rtc.api.netservice.ResponseBody

/**
 * Retrofit endpoints for live digest and mermaid data. Each call returns an Observable wrapping a
 * ResponseBody whose data may be null.
 */
interface DigestApi {

    /**
     * Sends the map as the request body and the caller's language in the Accept-Language header.
     */
    @POST("liveDigest/queryWFTLiveDigest")
    fun queryWftDigest(@Body params: Map<String, Int>,
                     @Header("Accept-Language") language: String)
            : Observable<ResponseBody<LiveDigestResult>>

    /**
     * Unlike the two other digest calls, this one sends no Accept-Language header.
     */
    @POST("liveDigest/queryLiveQaDigest")
    fun queryQaDigest(@Body params: Map<String, Int>): Observable<ResponseBody<LiveDigestResult>>

    @POST("liveDigest/queryLiveDigestTags")
    fun queryDigestTags(@Body params: Map<String, Int>,
                     @Header("Accept-Language") language: String)
            : Observable<ResponseBody<LiveDigestResult>>

    /**
     * Target id and type go in the query string. The result type is nullable, so a successful
     * response can still carry no mermaid.
     */
    @GET("aviMermaid/queryByTargetIdAndTypeV2")
    fun queryMermaidByTarget(@Query("targetId") targetId: Int,
                             @Query("targetType") targetType: Int)
            : Observable<ResponseBody<LiveMermaidResult?>>
}
