/*
 * Once a verification state for the phone fragment reports success, requests an SMS code for the
 * typed account, passing the state's sessionKey and null as the third argument.
 */
package app.login.fragment;

import androidx.lifecycle.Observer;

import app.account.verify.VerifyState;
import app.login.ui.VerifyCodeView;
import app.login.viewmodel.LoginViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneVerifyResultObserver implements Observer {
    public final /* synthetic */ PhoneVerifyFragment phoneFragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PhoneVerifyFragment fragment = this.phoneFragment;
        VerifyState verifyState = (VerifyState) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Failed states do nothing here, so this observer sends no SMS and shows no message.
        if (verifyState.isSuccess) {
            LoginViewModel loginViewModel = fragment.getLoginViewModel();
            VerifyCodeView verifyCodeView = fragment.phoneVerifyViewHelper;
            if (verifyCodeView != null) {
                // The account is read from the view when the state arrives, so any edit made in
                // between changes where the code is sent.
                loginViewModel.sendSmsCode(verifyCodeView.getInputAccount(), verifyState.sessionKey, null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                throw null;
            }
        }
    }

    public /* synthetic */ PhoneVerifyResultObserver(PhoneVerifyFragment phoneVerifyFragment) {
        this.phoneFragment = phoneVerifyFragment;
    }
}
