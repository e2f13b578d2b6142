/*
 * Retrofit interface for one GET to meetingAction/getUserSign, passing userId as a query
 * parameter.
 */
package meeting.user.api

import com.selmetix.midavex.meeting.api.data.UserSign
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import rtc.api.netservice.ResponseBody

interface UserSignApi {

    @GET("meetingAction/getUserSign")
    fun getUserSign(@Query("userId") userId: Int): Observable<ResponseBody<UserSign>>

}
