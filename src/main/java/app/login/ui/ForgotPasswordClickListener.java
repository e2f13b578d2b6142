/*
 * Builds params that hold the typed account under "login_account" and lets the global login
 * handler intercept them. Otherwise it switches the host to fragment 103.
 */
package app.login.ui;

import android.view.View;

import login.res.LoginManager;
import app.login.callback.LoginCallback;
import app.login.LoginParams;
import com.selmetix.login.function.LoginUserAction;

/**
 * Opens password reset, carrying the typed account in the params.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final LoginInputHolder host;

    public ForgotPasswordClickListener(LoginInputHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        LoginInputHolder holder = host;
        LoginParams params = new LoginParams();
        String account = holder.getAccount();
        params.bundle.putString("login_account", account);
        LoginCallback loginHandler = LoginManager.loginHandler;
        boolean handled;
        if (loginHandler != null) {
            // A true result means the handler took over the flow, so the built-in fragment is
            // skipped.
            handled = loginHandler.shouldIntercept(params);
        } else {
            handled = false;
        }
        // fall back to the built-in reset page
        if (!handled) {
            holder.host.switchFragment(103, false, params);
        }
        // Sent after the branch, so the event fires whether or not the handler intercepted.
        LoginUserAction.Companion.sendEvent("gotoRestPwd");
    }
}
