package app.login.session2;

import app.login.state.LoginUserInfo;

import app.util.callback.ValueCallback2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Login type 2: the token is stored as phone, the country code is fixed to 86, and extra params
 * overwrite same-named keys.
 */
public final class TokenParamInitializer implements ValueCallback2<LoginUserInfo> {
    public final String $yimeiToken;
    public final Map $otherParam;

    public TokenParamInitializer(String str, Map map) {
        this.$yimeiToken = str;
        this.$otherParam = map;
    }

    @Override
    public final void onValue(LoginUserInfo userInfo2) {
        String str = this.$yimeiToken;
        Map map = this.$otherParam;
        Intrinsics.checkNotNullParameter(str, "$yimeiToken");
        Intrinsics.checkNotNullParameter(map, "$otherParam");
        Intrinsics.checkNotNullParameter(userInfo2, "it");
        userInfo2.setLevel(2);
        userInfo2.setPhone(str);
        userInfo2.setCountryCode("86");
        userInfo2.getExtras().putAll(map);
    }
}
