package app.login.session;

import app.login.state.LoginUserInfo;

import app.util.callback.ValueCallback2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Works like VisaInfoInitializer, but the token comes from the constructor instead of the cache.
 */
public final class VisaTokenInitializer implements ValueCallback2<LoginUserInfo> {
    public final String $token;
    public final CachedLogin this$0;

    public VisaTokenInitializer(CachedLogin agreementMeta, String str) {
        this.this$0 = agreementMeta;
        this.$token = str;
    }

    @Override
    public final void onValue(LoginUserInfo userInfo2) {
        CachedLogin agreementMeta = this.this$0;
        String str = this.$token;
        Intrinsics.checkNotNullParameter(agreementMeta, "this$0");
        Intrinsics.checkNotNullParameter(str, "$token");
        Intrinsics.checkNotNullParameter(userInfo2, "it");
        userInfo2.setLevel(3);
        // Nickname holds the cache user id as text, and phone holds the given token.
        userInfo2.setNickname(String.valueOf(agreementMeta.loginCache.userId));
        userInfo2.setPhone(str);
    }
}
