package contract.signature;

import com.selmetix.midavex.network.Ignored;

import java.util.Map;

import l.a.l_2;

import rtc.api.netservice.ResponseBody;

import s.e0.a;
import s.e0.o_2;

/**
 * Both endpoints take a free-form map as the request body and share one response type.
 */
public interface ContractSignatureService {

    @o_2("contractSignature/cancel")
    l_2<ResponseBody<Ignored>> cancelContract(
        @a Map<String, Object> requestBody
    );

    @o_2("contractSignature/sign")
    l_2<ResponseBody<Ignored>> signContract(
        @a Map<String, Object> requestBody
    );
}
