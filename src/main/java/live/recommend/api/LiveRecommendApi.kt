/*
 * Retrofit service with one POST call that sends the parameter map as the request body and emits a
 * ResponseBody holding a LiveDataBean list.
 */
package live.recommend.api

import com.selmetix.lib.active.live.api.LiveDataBean
import io.reactivex.Observable
import rtc.api.netservice.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

internal interface LiveRecommendApi {


    /**
     * Get the Recommendations
     */
    @POST("live/getLiveRecommendation")
    fun getRecommendation(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<ResponseBody<List<LiveDataBean>>>
}
