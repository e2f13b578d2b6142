/*
 * Fills a LoginUserInfo for password login, level 5, from values captured at construction: the
 * account becomes the phone, with the MD5 password, area code, session id, auto-login flag and
 * extra parameters copied across. The area code is stored as given, unlike SmsLoginInitializer,
 * which removes '+'.
 */
package app.login.session2;

import app.login.state.LoginUserInfo;

import app.util.callback.ValueCallback2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PwdLoginInitializer implements ValueCallback2<LoginUserInfo> {
    public final String account;
    public final String areaCode;
    public final boolean keepAlive;
    public final Map otherParam;
    public final String passwordMd5;
    public final String sessionId;

    public PwdLoginInitializer(boolean keepAlive, String account, String passwordMd5, String areaCode, String sessionId, Map otherParam) {
        this.keepAlive = keepAlive;
        this.account = account;
        this.passwordMd5 = passwordMd5;
        this.areaCode = areaCode;
        this.sessionId = sessionId;
        this.otherParam = otherParam;
    }

    @Override
    public final void onValue(LoginUserInfo userInfo) {
        // Every captured value is null-checked before userInfo is changed, so a null one leaves it
        // untouched.
        Intrinsics.checkNotNullParameter(account, "$account");
        Intrinsics.checkNotNullParameter(passwordMd5, "$passwordMd5");
        Intrinsics.checkNotNullParameter(areaCode, "$areaCode");
        Intrinsics.checkNotNullParameter(sessionId, "$sessionId");
        Intrinsics.checkNotNullParameter(otherParam, "$otherParam");
        Intrinsics.checkNotNullParameter(userInfo, "it");
        userInfo.setAutoLogin(keepAlive);
        userInfo.setLevel(5);
        userInfo.setPhone(account);
        userInfo.setPassword(passwordMd5);
        userInfo.setCountryCode(areaCode);
        userInfo.setSessionId(sessionId);
        // Entries of otherParam are merged into the extras map, replacing any entries with the
        // same key.
        userInfo.getExtras().putAll(otherParam);
    }
}
