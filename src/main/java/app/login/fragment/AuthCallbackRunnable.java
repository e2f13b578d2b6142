/*
 * Feeds the result of OneKeyLoginFragment's auth step into the login flow when posted as a
 * Runnable. A null AuthData is reported to the break callback with code -1. A non-null one goes to
 * the globally registered LoginManager.loginHandler with auth type 2 and a MainThreadJumpCallback
 * bound to the host activity. With no handler registered, the flow goes straight to the bind-phone
 * step through that same callback. All five fields are captured at construction and are only read
 * in run.
 */
package app.login.fragment;

import androidx.fragment.app.FragmentActivity;

import app.login.LoginHost;
import app.login.LoginParams;
import app.login.callback.LoginBreakCallback;
import app.login.callback.LoginCallback;
import com.selmetix.sky.api.data.AuthData;
import login.res.LoginManager;
import kotlin.jvm.internal.Intrinsics;

public final class AuthCallbackRunnable implements Runnable {
    public final AuthData authData;
    public final LoginBreakCallback listener;
    public final LoginParams extras;
    public final OneKeyLoginFragment owner;
    public final LoginHost host;

    public AuthCallbackRunnable(AuthData authData, LoginBreakCallback loginBreakCallback, LoginParams loginParams, OneKeyLoginFragment loginAuthHelper, LoginHost loginHost) {
        this.authData = authData;
        this.listener = loginBreakCallback;
        this.extras = loginParams;
        this.owner = loginAuthHelper;
        this.host = loginHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AuthData authData = this.authData;
        LoginBreakCallback loginBreakCallback = this.listener;
        LoginParams loginParams = this.extras;
        OneKeyLoginFragment loginAuthHelper = this.owner;
        LoginHost loginHost = this.host;
        // authData and listener may be null, but extras, owner and host must not be, and
        // checkNotNullParameter fails fast before any work if one of them is.
        Intrinsics.checkNotNullParameter(loginParams, "$extras");
        Intrinsics.checkNotNullParameter(loginAuthHelper, "this$0");
        Intrinsics.checkNotNullParameter(loginHost, "$host");
        // A missing AuthData ends the flow here, and the break listener, if present, gets code -1
        // together with the original extras.
        if (authData == null) {
            if (loginBreakCallback != null) {
                loginBreakCallback.onLoginBreak(loginParams, -1);
            }
        } else {
            FragmentActivity activity = loginHost.getHostActivity();
            int i = BaseLoginFragment.DEFAULT_FRAGMENT_TYPE;
            MainThreadJumpCallback mainThreadJumpCallback = new MainThreadJumpCallback(activity);
            // The handler gets a fresh, empty LoginParams instead of extras, so nothing in the
            // incoming extras reaches it.
            LoginParams loginParams2 = new LoginParams();
            Intrinsics.checkNotNullParameter(mainThreadJumpCallback, "iLoginNotification");
            Intrinsics.checkNotNullParameter(loginParams2, "bundle");
            LoginCallback loginCallback = LoginManager.loginHandler;
            if (loginCallback != null) {
                Intrinsics.checkNotNull(loginCallback);
                // The auth type is fixed at 2 on this path, and the handler reports its outcome
                // back through mainThreadJumpCallback.
                loginCallback.onAuthLogin(mainThreadJumpCallback, 2, authData, loginParams2);
            } else {
                // With no registered handler, the bind-phone step is entered directly with empty
                // params.
                mainThreadJumpCallback.onBindPhone(new LoginParams());
            }
        }
    }
}
