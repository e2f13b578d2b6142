/*
 * A Retrofit POST that sends a feedback map as the request body and ignores the reply's data.
 */
package app.network.api

import com.selmetix.midavex.network.Ignored
import io.reactivex.Observable
import rtc.api.netservice.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {

    @POST("feedback/create")
    fun createFeedback(@Body param: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody<Ignored>>

}
