/*
 * Provides a single shared LiveData Observer that writes each non-null VerifyState's toString to
 * the error log under the "W3CLoginActivity" tag.
 */
package app.login2;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.login.W3CLoginActivity;

import app.account.verify.VerifyState;
import app.log.LogFacade;

public final class LoginLogObserver implements Observer {
    public static final LoginLogObserver instance = new LoginLogObserver();

    @Override
    public final void onChanged(Object obj) {
        VerifyState verifyState = (VerifyState) obj;
        int zeroFlag = W3CLoginActivity.ZERO_FLAG;
        // A null value is skipped without logging.
        if (verifyState != null) {
            LogFacade.errorWithTag("W3CLoginActivity", verifyState.toString());
        }
    }
}
