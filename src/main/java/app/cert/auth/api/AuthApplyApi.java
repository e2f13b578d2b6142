package app.cert.auth.api;

import com.selmetix.lib.active.certificate.api.data.UserAuthenApplyCreator;
import com.selmetix.lib.active.certificate.api.data.WindAuth;

import java.util.Map;

import l.a.l_2;

import rtc.api.netservice.ResponseBody;

import s.e0.o_2;

/**
 * Request path strings are sent exactly as written and must match the server's.
 */
public interface AuthApplyApi {
    /**
     * Sends the whole filled-in application object as the request body.
     */
    @o_2("authenApplication/addUserCeretApplication")
    l_2<ResponseBody<Map<String, Object>>> applyUserAuth(
            @s.e0.a UserAuthenApplyCreator auth);

    /**
     * Takes no arguments; the result carries a WindAuth.
     */
    @o_2("authenApplication/addWindUserCeretApplication")
    l_2<ResponseBody<WindAuth>> applyWindAuth();

}
