/*
 * Declares the Retrofit endpoints for box media: file sync, captions, abstract, digest and QA
 * digest queries, tags and file-parse progress. Each call sends its request fields as a map in the
 * body. A request is made only when the returned Observable is subscribed.
 */
package box.media.ui.api

import com.selmetix.midavex.live.box.api.data.BoxMediaCaptionInfo
import com.selmetix.midavex.live.box.api.data.BoxMediaInfo
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.ResponseListBody

/**
 * Paths are relative to the Retrofit base URL, and every call returns the Observable wrapper.
 */
interface BoxMediaApi {
    @POST("aviAutoQa/syncAviFileInfo")
    fun syncAviFileInfo(@Body params: MutableMap<String, String>?): Observable<ResponseBody<Int>>

    @POST("internetVideo/getCaption")
    fun getCaption(@Body params: Map<String, Int>): Observable<ResponseListBody<BoxMediaCaptionInfo>>

    /**
     * lang goes into the Accept-Language header; Retrofit leaves the header out when lang is null.
     */
    @POST("digest/queryAbstract")
    fun queryAbstract(
        @Body params: Map<String, Int>,
        @Header("Accept-Language") lang: String?
    ): Observable<ResponseBody<LiveDigestResult?>>

    /**
     * Unlike queryAbstract and queryDigest, this call sends no Accept-Language header, and its
     * result type is not nullable.
     */
    @POST("digest/queryQaDigest")
    fun queryQaDigest(@Body params: Map<String, Int>): Observable<ResponseBody<LiveDigestResult>>

    @POST("digest/queryDigest")
    fun queryDigest(
        @Body params: Map<String, Int>,
        @Header("Accept-Language") lang: String?
    ): Observable<ResponseBody<LiveDigestResult?>>

    @POST("AviTag/queryAviTags")
    fun queryAviTags(
        @Body params: Map<String, Int>,
        @Header("Accept-Language") lang: String?
    ): Observable<ResponseBody<List<String>?>>

    @POST("aliceFileParse/queryFileParseProgress")
    fun queryFileParseProgress(@Body params: Map<String, Int>): Observable<ResponseBody<BoxMediaInfo>>
}
