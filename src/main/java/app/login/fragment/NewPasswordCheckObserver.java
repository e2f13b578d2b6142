/*
 * Reacts to the result of checking a new password on the reset-password screen. An errorCode of 0
 * logs a restPwdAction event and asks the view model to reset the password with the account id
 * from the fragment's loginParams, plus the state's ticket and passwordMd5. Any other code shows
 * the state's responseMsg and hides the host's loading indicator.
 */
package app.login.fragment;

import androidx.lifecycle.Observer;

import com.selmetix.login.function.LoginUserAction;

import app.account.verify.VerifyState;
import app.login.LoginParams;
import app.login.widget.LoginToast;
import app.login.viewmodel.LoginViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NewPasswordCheckObserver implements Observer {
    public final /* synthetic */ ResetPasswordFragment resultFragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ResetPasswordFragment fragment = this.resultFragment;
        VerifyState verifyState = (VerifyState) obj;
        int i = ResetPasswordFragment.defaultCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only errorCode 0 counts as success, and on that path the loading indicator stays shown
        // while the reset call proceeds.
        if (verifyState.errorCode == 0) {
            LoginUserAction.Companion companion = LoginUserAction.Companion;
            LoginUserAction.Companion.sendEvent("restPwdAction");
            LoginViewModel loginViewModel = fragment.getLoginViewModel();
            LoginParams loginParams = fragment.loginParams;
            if (loginParams != null) {
                // account_id must have been put into loginParams before this screen.
                // Bundle.getLong returns 0 when the key is absent.
                loginViewModel.resetPassword(loginParams.bundle.getLong("account_id"), verifyState.ticket, verifyState.passwordMd5);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("jumpParam");
                throw null;
            }
        }
        LoginToast.showToast(verifyState.responseMsg);
        fragment.getLoginHost().hideLoading();
    }

    public /* synthetic */ NewPasswordCheckObserver(ResetPasswordFragment resetPasswordFragment) {
        this.resultFragment = resetPasswordFragment;
    }
}
