/*
 * Retrofit service whose paths resolve against the builder's base URL. The two POST calls send a
 * parameter map as the request body, to joinOnLogin and joinCodeOnLogin, and the GET fetches a
 * list of FrequentlyJoinRoomsBean. Each call returns an RxJava Observable of a ResponseBody
 * wrapper.
 */
package meeting.join.api;

import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.midavex.meeting.join.api.data.FrequentlyJoinRoomsBean;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rtc.api.netservice.ResponseBody;

public interface JoinRoomApi {
    @POST("joinMeeting/joinOnLogin")
    Observable<ResponseBody<EnterInfo>> joinOnLogin(@Body Map<String, Object> body);

    @POST("joinMeeting/joinCodeOnLogin")
    Observable<ResponseBody<EnterInfo>> joinByCode(@Body Map<String, Object> joinCode);

    @GET("meeting/queryRecentExclusiveJoinCode")
    Observable<ResponseBody<ArrayList<FrequentlyJoinRoomsBean>>> queryFrequentlyJoinRooms();
}
