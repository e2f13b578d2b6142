/*
 * Declares Retrofit endpoints returning RxJava Observables: one posts a question parameter map and
 * gets an Int body, the other queries an auto-answer result by qId.
 */
package live.autoqa.api

import com.selmetix.midavex.live.alice.api.data.AliceChatResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rtc.api.netservice.ResponseBody

interface AutoQaApi {

    @POST("aviAutoQa/askQ")
    fun askQuestion(@Body params: MutableMap<String, Any>): Observable<ResponseBody<Int>>

    @GET("aviAutoQa/queryAutoQa")
    fun queryAutoQa(@Query("qId") qId: Int): Observable<ResponseBody<AliceChatResult>>
}
