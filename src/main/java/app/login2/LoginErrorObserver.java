package app.login2;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.login.W3CLoginActivity;

import app.account.verify.AuthState;
import app.util.AppUtils2;

/**
 * Logs each non-null AuthState. retryCount follows "code:"; a failed state's token (its error
 * message) follows "msg:", a signed-in state's token (its session id) is not logged.
 */
public final class LoginErrorObserver implements Observer {
    public static final LoginErrorObserver instance = new LoginErrorObserver();

    @Override
    public final void onChanged(Object obj) {
        AuthState authState = (AuthState) obj;
        int zeroFlag = W3CLoginActivity.ZERO_FLAG;
        if (authState == null) {
            return;
        }
        AppUtils2.logBuilderContents(AppUtils2.newBuilderWith("code: ").append(authState.retryCount).append(" msg: "), authState.authorized ? "" : authState.token, "W3CLoginActivity");
    }
}
