/*
 * Declares two POST endpoints of the audit service. Each takes a body map of integer parameters
 * and emits a wrapped response on an RxJava Observable.
 */
package app.live.audit.api

import com.selmetix.midavex.live.audit.api.LiveAuditDetail
import com.selmetix.midavex.live.audit.api.LiveAuditItem
import io.reactivex.Observable
import java.util.ArrayList
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

interface LiveAuditApi {

    @POST("audit/queryAuditLives")
    fun queryAuditLives(@Body params: Map<String, Int>): Observable<ResponseBody<ArrayList<LiveAuditItem>>>

    @POST("audit/queryAuditLiveInfo")
    fun queryAuditLiveInfo(@Body params: Map<String, Int>): Observable<ResponseBody<LiveAuditDetail>>
}
