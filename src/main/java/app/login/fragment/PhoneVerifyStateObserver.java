/*
 * When a VerifyState arrives successful on BindPhoneFragment, requests an SMS code for the account
 * currently typed in phoneVerifyViewHelper, passing along the state's sessionKey. Failed states
 * are ignored and give no feedback.
 */
package app.login.fragment;

import androidx.lifecycle.Observer;

import app.account.verify.VerifyState;
import app.login.viewmodel.LoginViewModel;
import app.login.ui.VerifyCodeView;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneVerifyStateObserver implements Observer {
    public final BindPhoneFragment owner;

    public PhoneVerifyStateObserver(BindPhoneFragment bindPhoneFragment) {
        this.owner = bindPhoneFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BindPhoneFragment bindPhoneFragment = this.owner;
        VerifyState verifyState = (VerifyState) obj;
        int i = BindPhoneFragment.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(bindPhoneFragment, "this$0");
        if (verifyState.isSuccess) {
            LoginViewModel loginViewModel = bindPhoneFragment.getLoginViewModel();
            VerifyCodeView verifyCodeView = bindPhoneFragment.phoneVerifyViewHelper;
            if (verifyCodeView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                throw null;
            }
            // The account is read when the state arrives, so any edit made after verification
            // began changes the target. The third argument is always null on this path.
            loginViewModel.sendSmsCode(verifyCodeView.getInputAccount(), verifyState.sessionKey, null);
        }
    }
}
