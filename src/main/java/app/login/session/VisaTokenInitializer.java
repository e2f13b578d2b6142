/*
 * Fills a LoginUserInfo for level 3 using a token captured at construction as the phone and the
 * owning CachedLogin's cached user id, as text, as the nickname; the cache's own token is not
 * read.
 */
package app.login.session;

import app.login.state.LoginUserInfo;

import app.util.callback.ValueCallback2;

import kotlin.jvm.internal.Intrinsics;

public final class VisaTokenInitializer implements ValueCallback2<LoginUserInfo> {
    public final String token;
    public final CachedLogin owner;

    public VisaTokenInitializer(CachedLogin cachedLogin, String token) {
        this.owner = cachedLogin;
        this.token = token;
    }

    @Override
    public final void onValue(LoginUserInfo userInfo) {
        CachedLogin cachedLogin = this.owner;
        Intrinsics.checkNotNullParameter(cachedLogin, "this$0");
        Intrinsics.checkNotNullParameter(token, "$token");
        Intrinsics.checkNotNullParameter(userInfo, "it");
        userInfo.setLevel(3);
        userInfo.setNickname(String.valueOf(cachedLogin.loginCache.userId));
        userInfo.setPhone(token);
    }
}
