/*
 * Stand-in endpoints of the business API for the login: the exchange of a Sky session for the
 * business login (user/loginBySession), answered only for a session that the Sky server stand-in
 * gave out, with the account's user info (its mobile the Sky server's) and a new auth token; the
 * profile an account completes
 * (user/updateUserInfo: name and avatar, kept in the table "userInfo" under the requesting account);
 * the account service's password-strength check of a reset (wftaccount/common/check/pwd, in its own
 * result/errorCode/errorMessage form): the password comes encrypted with the service's public key,
 * whose private half isn't here, so it can't be read; a request that carries it as one 2048-bit RSA
 * block passes (the app's own rules are the local check), one without it answers 1.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.UUID;

import stubs.sky.SkyServerStandIn;

final class LoginEndpoints {

    /** The code answered for a Sky session that the login server never gave out. */
    static final int INVALID_SESSION = 100020;

    private LoginEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.endpoint("user/loginBySession", request -> {
            String account = SkyServerStandIn.accountOf(request.optString("windSessionId", null));
            if (account == null) {
                throw new BackendStandIn.Failure(INVALID_SESSION, "invalid session");
            }
            JSONObject user = new JSONObject();
            user.put("id", SkyServerStandIn.userIdOf(account));
            user.put("name", account);
            user.put("mobile", SkyServerStandIn.mobileOf(account));
            user.put("isLogin", true);
            user.put("authToken", UUID.randomUUID().toString());
            return user;
        });
        backend.endpoint("wftaccount/common/check/pwd", request -> {
            boolean block;
            try {
                block = Base64.getDecoder().decode(request.optString("pwd", "")).length == 256;
            } catch (IllegalArgumentException notBase64) {
                block = false;
            }
            JSONObject answer = new JSONObject();
            answer.put("result", true);
            answer.put("errorCode", block ? 0 : 1);
            answer.put("errorMessage", block ? "" : "no password");
            return new BackendStandIn.Raw(answer);
        });
        backend.endpoint("user/updateUserInfo", request -> {
            JSONObject profile = new JSONObject();
            profile.put("name", request.string("name"));
            profile.put("largeIconURL", request.optString("largeIconURL", ""));
            profile.put("smallIconURL", request.optString("smallIconURL", ""));
            backend.table("userInfo").put(request.account(), profile);
            return null;
        });
    }
}
