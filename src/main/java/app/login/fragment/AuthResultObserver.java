/*
 * Reacts to each AuthState posted to VerifyFragment's loginResult live data. The host's loading
 * indicator is hidden first in every case. An authorized state stops the verify-code countdown and
 * passes its auth type and data to LoginManager.loginHandler with an AuthJumpHandler, falling back
 * to that handler's bind-phone step when none is registered. An unauthorized state switches the
 * host to fragment 5.
 */
package app.login.fragment;

import androidx.lifecycle.Observer;

import app.account.verify.AuthState;
import app.login.LoginParams;
import app.login.callback.LoginCallback;
import app.login.ui.VerifyCodeView;
import com.selmetix.sky.api.data.AuthData;
import login.res.LoginManager;
import kotlin.jvm.internal.Intrinsics;

public final class AuthResultObserver implements Observer {
    public final VerifyFragment owner;

    public AuthResultObserver(VerifyFragment verifyFragment) {
        this.owner = verifyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        VerifyFragment verifyFragment = this.owner;
        AuthState authState = (AuthState) obj;
        int i = VerifyFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(verifyFragment, "this$0");
        verifyFragment.getLoginHost().hideLoading();
        if (authState.authorized) {
            // A null phoneVerifyViewHelper throws UninitializedPropertyAccessException rather than
            // skipping the countdown step.
            VerifyCodeView verifyCodeView = verifyFragment.phoneVerifyViewHelper;
            if (verifyCodeView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                throw null;
            }
            // The countdown is cleared before the hand-off, so the resend timer stops once auth
            // has succeeded.
            verifyCodeView.clearCountDown();
            AuthJumpHandler authJumpHandler = new AuthJumpHandler(verifyFragment);
            int i2 = authState.authType;
            AuthData authData = authState.authData;
            LoginParams loginParams = new LoginParams();
            Intrinsics.checkNotNullParameter(authJumpHandler, "iLoginNotification");
            Intrinsics.checkNotNullParameter(loginParams, "bundle");
            LoginCallback loginCallback = LoginManager.loginHandler;
            if (loginCallback != null) {
                Intrinsics.checkNotNull(loginCallback);
                loginCallback.onAuthLogin(authJumpHandler, i2, authData, loginParams);
                return;
            }
            authJumpHandler.onBindPhone(new LoginParams());
            return;
        }
        // Not authorized, so the host switches to fragment type 5 with the flag set to true and no
        // params.
        verifyFragment.getLoginHost().switchFragment(5, true, null);
    }
}
