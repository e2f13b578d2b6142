/*
 * Fills a LoginUserInfo for level 3 login from values captured at construction: the visa token
 * becomes the phone, the user id the nickname and the session the session id, with otherParam
 * merged into the extras.
 */
package app.login.session2;

import app.login.state.LoginUserInfo;

import app.util.callback.ValueCallback2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class VisaLoginInitializer implements ValueCallback2<LoginUserInfo> {
    public final String session;
    public final String userId;
    public final String visaToken;
    public final Map otherParam;

    /**
     * The parameter order is token, user id, session, then otherParam; swapping two strings still
     * compiles.
     */
    public VisaLoginInitializer(String visaToken, String userId, String session, Map otherParam) {
        this.visaToken = visaToken;
        this.userId = userId;
        this.session = session;
        this.otherParam = otherParam;
    }

    @Override
    public final void onValue(LoginUserInfo userInfo) {
        // Every captured value is checked before userInfo changes.
        Intrinsics.checkNotNullParameter(visaToken, "$visaToken");
        Intrinsics.checkNotNullParameter(userId, "$userId");
        Intrinsics.checkNotNullParameter(session, "$session");
        Intrinsics.checkNotNullParameter(otherParam, "$otherParam");
        Intrinsics.checkNotNullParameter(userInfo, "it");
        // Auto-login is always turned on here, whereas PwdLoginInitializer takes the flag from its
        // caller.
        userInfo.setAutoLogin(true);
        userInfo.setLevel(3);
        userInfo.setPhone(visaToken);
        userInfo.setNickname(userId);
        userInfo.setSessionId(session);
        userInfo.getExtras().putAll(otherParam);
    }
}
