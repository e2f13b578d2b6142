/*
 * Retrofit interface for reading meeting data. Arguments are sent as URL query parameters and each
 * reply is wrapped in ResponseBody.
 */
package app.meeting.api

import com.selmetix.lib.active.meeting.api.data.MeetingBasicInfo
import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import rtc.api.netservice.ResponseBody

interface MeetingApi {

    @GET("meeting/queryMeetingBasicInfo")
    fun getMeetingBasicInfo(@Query("meetingId") meetingId: Int): Observable<ResponseBody<MeetingBasicInfo>>

    /**
     * Both the sign and the join code are required and go into the query string.
     */
    @GET("meeting/getLinkInfo")
    fun getLinkInfo(
        @Query("sign") sign: String,
        @Query("joinCode") joinCode: String
    ): Observable<ResponseBody<MeetingLinkInfo>>
}
