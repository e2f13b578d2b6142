package app.scan.auth;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rtc.api.netservice.ResponseBody;

import com.selmetix.midavex.network.Ignored;

/** Confirms a scan-to-authorize request with the parameters the scanned code carried. */
public interface AuthApi {

    @POST("scanAuth/reportAuth")
    Observable<ResponseBody<Ignored>> reportAuth(@Body Map<String, Object> params);
}
