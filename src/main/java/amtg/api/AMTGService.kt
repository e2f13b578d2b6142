/*
 * Declares the Retrofit POST endpoints of the AMTG backend. Each returns an RxJava Observable of a
 * ResponseBody wrapper, so a request goes out only when the caller subscribes. The digest,
 * abstract and tag queries also send an Accept-Language header that the caller chooses.
 */
package amtg.api

import com.selmetix.midavex.live.amtg.api.data.AMTGAIMeetingDetail
import com.selmetix.midavex.live.amtg.api.data.AMTGDigestResult
import com.selmetix.midavex.live.amtg.api.data.AMTGMediaCreateResponse
import com.selmetix.midavex.live.amtg.api.data.AMTGMediaUrlDetail
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

interface AMTGService {
    @POST("amtg/queryDigest")
    fun queryDigest(@Body param: Map<String, Int>, @Header("Accept-Language") lang: String) : Observable<ResponseBody<AMTGDigestResult>>

    @POST("amtg/queryAbstract")
    fun queryAbstract(@Body param: Map<String, Int>, @Header("Accept-Language") lang: String) : Observable<ResponseBody<AMTGDigestResult>>

    @POST("amtg/queryAIMeetingDetail")
    fun queryAIMeetingDetail(@Body param: Map<String, Int>) : Observable<ResponseBody<AMTGAIMeetingDetail>>

    @POST("amtg/queryMediaUrlDetail")
    fun queryMediaUrlDetail(@Body param: Map<String, Int>) : Observable<ResponseBody<AMTGMediaUrlDetail>>

    /**
     * This is the only body map with String values. Its reply is the AMTGMediaCreateResponse that
     * MediaCreateSubscriber unwraps.
     */
    @POST("amtg/createMediaUrlTask")
    fun createMediaUrlTask(@Body param: Map<String, String>) : Observable<ResponseBody<AMTGMediaCreateResponse>>

    @POST("amtg/queryAmtgTags")
    fun queryAmtgTags(@Body param: Map<String, Int>, @Header("Accept-Language") lang: String) : Observable<ResponseBody<List<String>>>
}
