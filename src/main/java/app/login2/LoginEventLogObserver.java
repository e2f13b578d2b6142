/*
 * Provides a single shared LiveData Observer that logs each non-null VerifyState through its
 * toString, at error level under the "W3CLoginActivity" tag.
 */
package app.login2;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.login.W3CLoginActivity;

import app.account.verify.VerifyState;
import app.log.LogFacade;

public final class LoginEventLogObserver implements Observer {
    public static final LoginEventLogObserver instance = new LoginEventLogObserver();

    @Override
    public final void onChanged(Object obj) {
        VerifyState verifyState = (VerifyState) obj;
        int zeroFlag = W3CLoginActivity.ZERO_FLAG;
        // A null state produces no log line.
        if (verifyState != null) {
            LogFacade.errorWithTag("W3CLoginActivity", verifyState.toString());
        }
    }
}
