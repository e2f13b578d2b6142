/*
 * Holds the inputs of one login attempt, serializes them to a JSON string whose keys equal the
 * field names, and classifies them as password or token login. A loginType of 5 passes both checks
 * when loginName, pwdMd5, authToken and authUserId are all non-empty.
 */
package app.login.session2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public class LoginParams {

    /**
     * Type 0 is in neither accepted set, so freshly built params pass neither check.
     */
    public int loginType = 0;
    public String authToken = "";
    public String authUserId = "";
    /** 密码登录时，密码md5 */
    public String pwdMd5 = "";
    public String loginName = "";
    public boolean algorithmEnable = true;
    public boolean keepAlive = true;
    public String sessionId = "";
    public final HashMap<String, String> others = new HashMap<>();

    /** json序列化 */
    @NonNull
    public static String toJson(@NonNull LoginParams params) {
        JSONObject object = new JSONObject();
        object.put("loginType", params.loginType);
        object.put("authToken", params.authToken);
        object.put("authUserId", params.authUserId);
        object.put("pwdMd5", params.pwdMd5);
        object.put("loginName", params.loginName);
        object.put("algorithmEnable", params.algorithmEnable);
        object.put("keepAlive", params.keepAlive);
        object.put("sessionId", params.sessionId);
        object.put("others", params.others);
        return object.toJSONString();
    }

    /** 是否为有效的密码登录参数 */
    public boolean isPwdLogin() {
        return loginType == 5 && !TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(pwdMd5);
    }

    public boolean isTokenLogin() {
        // For example, type 20 with authToken set but authUserId empty returns false.
        return (loginType == 4 || loginType == 3 || loginType == 2 || loginType == 20 || loginType == 1
                || loginType == 5) && !TextUtils.isEmpty(authToken) && !TextUtils.isEmpty(authUserId);
    }
}
