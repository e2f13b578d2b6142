/*
 * Routes auth results on WeChatLoginFragment into the login flow. After loading is hidden, an
 * authorized state hands its auth data to LoginManager.loginHandler with a WeChatLoginCallback, or
 * calls that callback's onBindPhone directly when no handler is registered. An unauthorized state
 * treats its token field as an error message, which is logged and shown as a toast only when
 * non-empty.
 */
package app.login.fragment;

import androidx.lifecycle.Observer;

import app.account.verify.AuthState;
import app.login.LoginParams;
import app.login.callback.LoginCallback;
import app.login.widget.LoginLog;
import app.login.widget.LoginToast;
import com.selmetix.sky.api.data.AuthData;
import login.res.LoginManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles auth results on WeChatLoginFragment and ignores any whose authType is not 20.
 */
public final class WeiXinLoginResultObserver implements Observer {
    public final WeChatLoginFragment owner;

    public WeiXinLoginResultObserver(WeChatLoginFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        WeChatLoginFragment fragment = this.owner;
        AuthState authState = (AuthState) obj;
        int i = WeChatLoginFragment.defaultCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Loading is hidden only for type-20 states, and states of other types leave the indicator
        // as it is.
        if (20 == authState.authType) {
            fragment.getLoginHost().hideLoading();
            if (authState.authorized) {
                WeChatLoginCallback weChatLoginCallback = new WeChatLoginCallback(fragment);
                // authType is always 20 at this point, because the outer check has already passed.
                int i2 = authState.authType;
                AuthData authData = authState.authData;
                LoginParams loginParams = new LoginParams();
                Intrinsics.checkNotNullParameter(weChatLoginCallback, "iLoginNotification");
                Intrinsics.checkNotNullParameter(loginParams, "bundle");
                LoginCallback loginCallback = LoginManager.loginHandler;
                if (loginCallback != null) {
                    Intrinsics.checkNotNull(loginCallback);
                    loginCallback.onAuthLogin(weChatLoginCallback, i2, authData, loginParams);
                    return;
                }
                weChatLoginCallback.onBindPhone(new LoginParams());
            } else if (authState.token.length() > 0) {
                LoginLog.logWithTag("微信登录", Intrinsics.stringPlus(" loginState errorMsg=", authState.token));
                LoginToast.showToast(authState.token);
            }
        }
    }
}
