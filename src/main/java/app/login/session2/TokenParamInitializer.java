/*
 * Fills a LoginUserInfo for level 2 login: the yimeiToken is stored as the phone, the country code
 * is always set to 86 whatever the input, and otherParam entries are merged into the extras.
 */
package app.login.session2;

import app.login.state.LoginUserInfo;

import app.util.callback.ValueCallback2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TokenParamInitializer implements ValueCallback2<LoginUserInfo> {
    public final String yimeiToken;
    public final Map otherParam;

    public TokenParamInitializer(String yimeiToken, Map otherParam) {
        this.yimeiToken = yimeiToken;
        this.otherParam = otherParam;
    }

    @Override
    public final void onValue(LoginUserInfo userInfo) {
        Intrinsics.checkNotNullParameter(yimeiToken, "$yimeiToken");
        Intrinsics.checkNotNullParameter(otherParam, "$otherParam");
        Intrinsics.checkNotNullParameter(userInfo, "it");
        userInfo.setLevel(2);
        userInfo.setPhone(yimeiToken);
        userInfo.setCountryCode("86");
        userInfo.getExtras().putAll(otherParam);
    }
}
