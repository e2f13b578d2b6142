/*
 * Declares the Retrofit endpoints that cancel and sign a contract signature. Each posts a
 * free-form map as the JSON body and emits the wrapped response as an RxJava Observable.
 */
package contract.signature;

import com.selmetix.midavex.network.Ignored;

import java.util.Map;

import io.reactivex.Observable;

import rtc.api.netservice.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContractSignatureService {

    @POST("contractSignature/cancel")
    Observable<ResponseBody<Ignored>> cancelContract(
        @Body Map<String, Object> requestBody
    );

    @POST("contractSignature/sign")
    Observable<ResponseBody<Ignored>> signContract(
        @Body Map<String, Object> requestBody
    );
}
