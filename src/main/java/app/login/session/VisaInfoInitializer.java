/*
 * Copies login state from a LoginCache into a LoginUserInfo passed to the callback: the phone
 * comes from the cache token and the nickname from the numeric user id as text.
 */
package app.login.session;

import app.login.state.LoginUserInfo;

import app.util.callback.ValueCallback2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fills a LoginUserInfo as login type 3 from the owning LoginCache.
 */
public final class VisaInfoInitializer implements ValueCallback2<LoginUserInfo> {
    public final LoginCache owner;

    public VisaInfoInitializer(LoginCache loginCache) {
        this.owner = loginCache;
    }

    @Override
    public final void onValue(LoginUserInfo userInfo) {
        LoginCache loginCache = this.owner;
        Intrinsics.checkNotNullParameter(loginCache, "this$0");
        Intrinsics.checkNotNullParameter(userInfo, "visaInfo");
        userInfo.setLevel(3);
        String str = loginCache.token;
        // A null token throws here, after the level has already been set to 3.
        Intrinsics.checkNotNull(str);
        userInfo.setPhone(str);
        userInfo.setNickname(String.valueOf(loginCache.userId));
    }
}
