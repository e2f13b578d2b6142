package app.rtc.meeting.main.enterprise.api;

import com.selmetix.midavex.meeting.verify.api.data.EnterpriseVerifyResult;

import java.util.Map;

import l.a.l_2;

import rtc.api.netservice.ResponseBody;

import s.e0.o_2;

/**
 * Declares the enterprise user check at path checkUser/checkENTUser; every parameter travels in
 * the one map argument.
 */
public interface EnterpriseVerifyApi {


    @o_2("checkUser/checkENTUser")
    l_2<ResponseBody<EnterpriseVerifyResult>> checkEnterpriseUser(@s.e0.a
                                                                                      Map<String, Object> map);
}
