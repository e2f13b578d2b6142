package app.login.session2;

import app.login.state.LoginUserInfo;

import app.util.callback.ValueCallback2;

import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Login type 1: the mobile goes into phone and the verify code into token.
 */
public final class SmsLoginInitializer implements ValueCallback2<LoginUserInfo> {
    public final String $areaCode;
    public final String $mobile;
    public final Map $otherParam;
    public final String $verifyCode;

    public SmsLoginInitializer(String str, String str2, String str3, Map map) {
        this.$mobile = str;
        this.$verifyCode = str2;
        this.$areaCode = str3;
        this.$otherParam = map;
    }

    @Override
    public final void onValue(LoginUserInfo userInfo2) {
        String str = this.$mobile;
        String str2 = this.$verifyCode;
        String str3 = this.$areaCode;
        Map map = this.$otherParam;
        Intrinsics.checkNotNullParameter(str, "$mobile");
        Intrinsics.checkNotNullParameter(str2, "$verifyCode");
        Intrinsics.checkNotNullParameter(str3, "$areaCode");
        Intrinsics.checkNotNullParameter(map, "$otherParam");
        Intrinsics.checkNotNullParameter(userInfo2, "it");
        userInfo2.setLevel(1);
        userInfo2.setPhone(str);
        // The verify code is kept in token, not in a password field.
        Intrinsics.checkNotNullParameter(str2, "<set-?>");
        userInfo2.setToken(str2);
        // Strip the "+" prefix from the area code
        userInfo2.setCountryCode(StringsKt.replace(str3, "+", "", false));
        // Extra params are merged last and overwrite keys of the same name.
        userInfo2.getExtras().putAll(map);
    }
}
