package app.login.session2;

import app.login.state.LoginUserInfo;

import app.util.callback.ValueCallback2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Login type 5; keepAlive follows the caller instead of being forced on.
 */
public final class PwdLoginInitializer implements ValueCallback2<LoginUserInfo> {
    public final String $account;
    public final String $areaCode;
    public final boolean $keepAlive;
    public final Map $otherParam;
    public final String $passwordMd5;
    public final String $sessionId;

    /**
     * Four strings in a row: account, password hash, area code, session. A swapped pair compiles
     * silently.
     */
    public PwdLoginInitializer(boolean z, String str, String str2, String str3, String str4, Map map) {
        this.$keepAlive = z;
        this.$account = str;
        this.$passwordMd5 = str2;
        this.$areaCode = str3;
        this.$sessionId = str4;
        this.$otherParam = map;
    }

    @Override
    public final void onValue(LoginUserInfo userInfo2) {
        boolean z = this.$keepAlive;
        String str = this.$account;
        String str2 = this.$passwordMd5;
        String str3 = this.$areaCode;
        String str4 = this.$sessionId;
        Map map = this.$otherParam;
        Intrinsics.checkNotNullParameter(str, "$account");
        Intrinsics.checkNotNullParameter(str2, "$passwordMd5");
        Intrinsics.checkNotNullParameter(str3, "$areaCode");
        Intrinsics.checkNotNullParameter(str4, "$sessionId");
        Intrinsics.checkNotNullParameter(map, "$otherParam");
        Intrinsics.checkNotNullParameter(userInfo2, "it");
        userInfo2.setAutoLogin(z);
        userInfo2.setLevel(5);
        userInfo2.setPhone(str);
        // Stores the hash as passed, since no hashing happens here. The area code is also kept as
        // given, unlike in SmsLoginInitializer.
        userInfo2.setPassword(str2);
        userInfo2.setCountryCode(str3);
        userInfo2.setSessionId(str4);
        userInfo2.getExtras().putAll(map);
    }
}
