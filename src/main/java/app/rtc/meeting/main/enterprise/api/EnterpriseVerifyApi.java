/*
 * Retrofit interface whose checkEnterpriseUser POSTs the given map as the JSON body to
 * checkUser/checkENTUser. It emits the wrapped EnterpriseVerifyResult through an RxJava
 * Observable.
 */
package app.rtc.meeting.main.enterprise.api;

import com.selmetix.midavex.meeting.verify.api.data.EnterpriseVerifyResult;

import java.util.Map;

import io.reactivex.Observable;

import rtc.api.netservice.ResponseBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface EnterpriseVerifyApi {


    @POST("checkUser/checkENTUser")
    Observable<ResponseBody<EnterpriseVerifyResult>> checkEnterpriseUser(@Body
                                                                                      Map<String, Object> map);
}
