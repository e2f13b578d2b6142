/*
 * Retrofit service with two POST calls, each sending a map of fields as the request body and
 * emitting a SimpleResponse through an Observable.
 */
package app.report;

import java.util.Map;

import io.reactivex.Observable;

import rtc.api.netservice.SimpleResponse;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface ComplainApi {
    @POST("liveComplain/add")
    Observable<SimpleResponse> addLiveComplain(@Body Map<String, Object> params);

    @POST("meetingComplain/add")
    Observable<SimpleResponse> addMeetingComplain(@Body Map<String, Object> params);
}
