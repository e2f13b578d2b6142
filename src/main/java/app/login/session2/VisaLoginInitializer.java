package app.login.session2;

import app.login.state.LoginUserInfo;

import app.util.callback.ValueCallback2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Login type 3 with keepAlive forced on. The visa token goes into phone and the user id into
 * nickname.
 */
public final class VisaLoginInitializer implements ValueCallback2<LoginUserInfo> {
    public final String $session;
    public final String $userId;
    public final String $visaToken;
    public final Map $otherParam;

    /**
     * The parameter order is token, user id, session, then map; swapping two strings still
     * compiles.
     */
    public VisaLoginInitializer(String str, String str2, String str3, Map map) {
        this.$visaToken = str;
        this.$userId = str2;
        this.$session = str3;
        this.$otherParam = map;
    }

    @Override
    public final void onValue(LoginUserInfo userInfo2) {
        String str = this.$visaToken;
        String str2 = this.$userId;
        String str3 = this.$session;
        Map map = this.$otherParam;
        Intrinsics.checkNotNullParameter(str, "$visaToken");
        Intrinsics.checkNotNullParameter(str2, "$userId");
        Intrinsics.checkNotNullParameter(str3, "$session");
        Intrinsics.checkNotNullParameter(map, "$otherParam");
        Intrinsics.checkNotNullParameter(userInfo2, "it");
        userInfo2.setAutoLogin(true);
        userInfo2.setLevel(3);
        userInfo2.setPhone(str);
        userInfo2.setNickname(str2);
        userInfo2.setSessionId(str3);
        // putAll runs last, so extra params overwrite keys of the same name already in others.
        userInfo2.getExtras().putAll(map);
    }
}
