package meeting.authsetting.api;

import com.selmetix.midavex.meeting.setting.api.data.AuthSetting;

import java.util.Map;

import l.a.l_2;

import rtc.api.netservice.ResponseBody;
import rtc.api.netservice.SimpleResponse;

import s.e0.o_2;

/**
 * Both calls take their request fields as a string-keyed map. The query call returns the setting
 * in a ResponseBody.
 */
public interface AuthSettingApi {
    @o_2("authSetting/query")
    l_2<ResponseBody<AuthSetting>> queryAuthSetting(@s.e0.a Map<String, Object> map);

    @o_2("authSetting/update")
    l_2<SimpleResponse> updateAuthSetting(@s.e0.a Map<String, Object> map);
}
