package app.net.signature;

import l.a.l_2;

import rtc.api.netservice.ResponseBody;

import s.e0.f_2;
import s.e0.t_2;

/**
 * Declares the signature/decode call. The code argument goes under the name sign.
 */
public interface SignatureApi {
    @f_2("signature/decode")
    l_2<ResponseBody<String>> decodeSignature(@t_2("sign") String code);
}
