/*
 * Stand-in endpoints of the business API for the login: the exchange of a Sky session for the
 * business login (user/loginBySession), answered only for a session that the Sky server stand-in
 * gave out, with the account's user info and a new auth token.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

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
            user.put("isLogin", true);
            user.put("authToken", UUID.randomUUID().toString());
            return user;
        });
    }
}
