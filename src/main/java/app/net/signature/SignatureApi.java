/*
 * Retrofit API that sends code as the sign query of GET signature/decode and emits the wrapped
 * string response.
 */
package app.net.signature;

import io.reactivex.Observable;

import rtc.api.netservice.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SignatureApi {
    @GET("signature/decode")
    Observable<ResponseBody<String>> decodeSignature(@Query("sign") String code);
}
