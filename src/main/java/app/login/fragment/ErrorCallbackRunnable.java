/*
 * Reports a login failure code. It shows the message that the session2 LoginManager maps to that
 * code, if the message is non-empty, and then forwards the same code and extras to the break
 * listener.
 */
package app.login.fragment;

import android.text.TextUtils;

import app.login.LoginParams;
import app.login.callback.LoginBreakCallback;
import app.login.session2.LoginManager;
import app.login.widget.LoginToast;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallbackRunnable implements Runnable {
    public final int code;
    public final LoginBreakCallback listener;
    public final LoginParams extras;

    public ErrorCallbackRunnable(int i, LoginBreakCallback loginBreakCallback, LoginParams loginParams) {
        this.code = i;
        this.listener = loginBreakCallback;
        this.extras = loginParams;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int code = this.code;
        LoginBreakCallback loginBreakCallback = this.listener;
        LoginParams loginParams = this.extras;
        Intrinsics.checkNotNullParameter(loginParams, "$extras");
        String retCodeMessage = LoginManager.INSTANCE.getRetCodeMessage(code);
        // TextUtils.isEmpty treats null and empty the same way, so a code with no message shows no
        // toast but still reaches the listener.
        if (!TextUtils.isEmpty(retCodeMessage)) {
            LoginToast.showToast(retCodeMessage);
        }
        // The listener is optional, and when it is null the toast is the only effect.
        if (loginBreakCallback != null) {
            loginBreakCallback.onLoginBreak(loginParams, code);
        }
    }
}
