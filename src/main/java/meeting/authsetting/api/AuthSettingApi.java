/*
 * Declares two Retrofit POST endpoints for auth settings, each taking a free-form map as the JSON
 * body: a query that emits a wrapped AuthSetting and an update that emits a plain response.
 */
package meeting.authsetting.api;

import com.selmetix.midavex.meeting.setting.api.data.AuthSetting;

import java.util.Map;

import io.reactivex.Observable;

import rtc.api.netservice.ResponseBody;
import rtc.api.netservice.SimpleResponse;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface AuthSettingApi {
    @POST("authSetting/query")
    Observable<ResponseBody<AuthSetting>> queryAuthSetting(@Body Map<String, Object> map);

    @POST("authSetting/update")
    Observable<SimpleResponse> updateAuthSetting(@Body Map<String, Object> map);
}
