/*
 * Observes the authorization state for the phone verification fragment and clears the countdown on
 * its verification-code view once a state reports authorized.
 */
package app.login.fragment;

import androidx.lifecycle.Observer;

import app.account.verify.AuthState;
import app.login.ui.VerifyCodeView;

import kotlin.jvm.internal.Intrinsics;

public final class AuthStateCountdownObserver implements Observer {
    public final /* synthetic */ PhoneVerifyFragment phoneFragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PhoneVerifyFragment fragment = this.phoneFragment;
        AuthState authState = (AuthState) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // States with authorized false are ignored, so any running countdown keeps going. An
        // authorized state that arrives while phoneVerifyViewHelper is unset throws.
        if (authState.authorized) {
            VerifyCodeView verifyCodeView = fragment.phoneVerifyViewHelper;
            if (verifyCodeView != null) {
                verifyCodeView.clearCountDown();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                throw null;
            }
        }
    }

    public /* synthetic */ AuthStateCountdownObserver(PhoneVerifyFragment phoneVerifyFragment) {
        this.phoneFragment = phoneVerifyFragment;
    }
}
