/*
 * Retrofit endpoints for submitting certification applications; each returns an RxJava Observable
 * of the wrapped server response, which makes the request only when subscribed.
 */
package app.cert.auth.api;

import com.selmetix.lib.active.certificate.api.data.UserAuthenApplyCreator;
import com.selmetix.lib.active.certificate.api.data.WindAuth;

import java.util.Map;

import io.reactivex.Observable;

import rtc.api.netservice.ResponseBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface AuthApplyApi {
    @POST("authenApplication/addUserCeretApplication")
    Observable<ResponseBody<Map<String, Object>>> applyUserAuth(
            @Body UserAuthenApplyCreator auth);

    /**
     * Takes no request body; the server's reply carries a WindAuth payload.
     */
    @POST("authenApplication/addWindUserCeretApplication")
    Observable<ResponseBody<WindAuth>> applyWindAuth();

}
