/*
 * Fills a LoginUserInfo for SMS login, level 1: the mobile number becomes the phone and the
 * verification code is stored as the token, with the area code and extra parameters copied across.
 */
package app.login.session2;

import app.login.state.LoginUserInfo;

import app.util.callback.ValueCallback2;

import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SmsLoginInitializer implements ValueCallback2<LoginUserInfo> {
    public final String areaCode;
    public final String mobile;
    public final Map otherParam;
    public final String verifyCode;

    public SmsLoginInitializer(String mobile, String verifyCode, String areaCode, Map otherParam) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        this.areaCode = areaCode;
        this.otherParam = otherParam;
    }

    @Override
    public final void onValue(LoginUserInfo userInfo) {
        Intrinsics.checkNotNullParameter(mobile, "$mobile");
        Intrinsics.checkNotNullParameter(verifyCode, "$verifyCode");
        Intrinsics.checkNotNullParameter(areaCode, "$areaCode");
        Intrinsics.checkNotNullParameter(otherParam, "$otherParam");
        Intrinsics.checkNotNullParameter(userInfo, "it");
        userInfo.setLevel(1);
        userInfo.setPhone(mobile);
        Intrinsics.checkNotNullParameter(verifyCode, "<set-?>");
        userInfo.setToken(verifyCode);
        // Strip the "+" prefix from the area code
        userInfo.setCountryCode(StringsKt.replace(areaCode, "+", "", false));
        // Extras are added last and keep existing entries whose keys are not in otherParam.
        userInfo.getExtras().putAll(otherParam);
    }
}
