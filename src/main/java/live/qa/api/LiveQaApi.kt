package live.qa.api

import com.selmetix.midavex.live.qa.api.data.LiveQaItem
import com.selmetix.midavex.live.qa.api.data.LiveQaState
import io.reactivex.Observable
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.ResponseListBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each call takes its fields as a map; the view models send liveId as an Int, and content as a
 * String when asking a question.
 */
interface LiveQaApi {

    /**
     *Get your live Q&A list
     */
    @POST("liveQa/queryQaList")
    fun queryQaList(@Body params: Map<String, Int>): Observable<ResponseListBody<LiveQaItem>>

    /**
     *Acquire questions I raised about this live broadcast
     */
    @POST("liveQa/queryMyQa")
    fun queryMyQa(@Body params: Map<String, Int>): Observable<ResponseListBody<LiveQaItem>>

    /**
     * Ask a question
     */
    @POST("liveQa/createQa")
    fun createQa(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<LiveQaItem>>

    /**
     * Query for new red dots
     */
    @POST("liveQa/queryIsRead")
    fun queryIsRead(@Body body: Map<String, Int>): Observable<ResponseBody<LiveQaState>>

}
