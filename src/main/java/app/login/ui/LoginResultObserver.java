/*
 * Reacts to each AuthState posted to it. A state whose auth type CollectionUtils2 says to ignore
 * is dropped; otherwise loading is hidden and the result is handled. Success hands a
 * HomeJumpHandler to the global login handler, or binds the phone directly when no handler is set.
 * Failure shows the state's token text as a toast and, for certain retry counts, switches fragment
 * or starts a countdown.
 */
package app.login.ui;

import androidx.lifecycle.Observer;

import app.account.verify.AuthState;
import app.log2.CollectionUtils2;
import login.res.LoginManager;
import login.res.LoginStringIds;
import app.login.callback.LoginCallback;
import app.login.LoginParams;
import app.login.widget.LoginLog;
import app.login.widget.LoginToast;
import app.store.PreferenceHelper;
import app.store.ResourceHelper;
import com.selmetix.sky.api.data.AuthData;

public final class LoginResultObserver implements Observer {
    public final FreezeCountdownButton host;

    public LoginResultObserver(FreezeCountdownButton host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object obj) {
        FreezeCountdownButton button = host;
        AuthState state = (AuthState) obj;

        if (CollectionUtils2.shouldIgnore(state.authType)) {
            return;
        }

        button.host.hideLoading();

        if (state.authorized) {
            LoginLog.logWithTag("登录", "LoginButton 登录成功");
            HomeJumpHandler handler = new HomeJumpHandler(button);
            int authType = state.authType;
            AuthData authData = state.authData;
            LoginParams params = new LoginParams();
            boolean consumed = false;

            LoginCallback loginHandler = LoginManager.loginHandler;
            if (loginHandler != null) {
                loginHandler.onAuthLogin(handler, authType, authData, params);
                consumed = true;
            }
            // consumed is true exactly when a handler exists, so onBindPhone runs only when no
            // handler is installed.
            if (!consumed) {
                handler.onBindPhone(new LoginParams());
            }
        } else {
            int retryCount = state.retryCount;
            if (state.token.length() > 0) {
                LoginToast.showToast(state.token);
            }
            // Retry count 100008 switches to fragment 100 with no params. It is checked
            // independently of 701, and both checks come after the toast.
            if (retryCount == 100008) {
                button.host.switchFragment(100, false, null);
            }
            // login is frozen for a minute
            if (retryCount == 701) {
                button.startCountdown(
                        ResourceHelper.getString(LoginStringIds.login_after_sometimes),
                        60000L
                );
                // Stores the time the 60000 ms countdown began under "_freezeLoginAtTime", written
                // with a synchronous commit.
                PreferenceHelper prefs = PreferenceHelper.getInstance();
                long now = System.currentTimeMillis();
                prefs.editor.putLong("_freezeLoginAtTime", now);
                prefs.editor.commit();
            }
        }
    }
}
