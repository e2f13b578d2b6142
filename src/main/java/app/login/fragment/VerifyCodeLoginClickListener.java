/*
 * Handles the verify-code login click on VerifyFragment. It checks the typed account and code.
 * When they pass, it finishes the host's login flow and asks the view model's loginRepository to
 * verify the code, with a VerifyCodeCall handling the reply. Two flags drive the method:
 * accountValid decides whether the account prompt appears, and z decides whether the request is
 * sent. The request targets the phoneOrEmail held by the view's verifyTask, not the text just
 * typed.
 */
package app.login.fragment;

import android.view.View;

import app.account.verify.VerifyState;
import app.login.ui.VerifyCodeView;
import app.login.viewmodel.LoginViewModel;
import app.login.viewmodel.VerifyCodeCall;
import app.login.widget.LoginToast;
import login.res.LoginStringIds;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyCodeLoginClickListener implements View.OnClickListener {
    public final VerifyFragment owner;

    public VerifyCodeLoginClickListener(VerifyFragment verifyFragment) {
        this.owner = verifyFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean z = false;
        boolean accountValid = false;
        VerifyFragment verifyFragment = this.owner;
        int i = VerifyFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(verifyFragment, "this$0");
        VerifyCodeView verifyCodeView = verifyFragment.phoneVerifyViewHelper;
        if (verifyCodeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
            throw null;
        }
        String inputAccount = verifyCodeView.getInputAccount();
        VerifyCodeView verifyCodeView2 = verifyFragment.phoneVerifyViewHelper;
        if (verifyCodeView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
            throw null;
        }
        String verifyCode = verifyCodeView2.getVerifyCode();
        // An empty account, or one rejected by isValidSendTarget, leaves both flags false, so only
        // the account prompt is shown.
        if (inputAccount.length() != 0) {
            VerifyCodeView verifyCodeView3 = verifyFragment.phoneVerifyViewHelper;
            if (verifyCodeView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                throw null;
            } else if (verifyCodeView3.isValidSendTarget(inputAccount)) {
                accountValid = true;
                // Once the account passes, an empty code shows the code prompt and leaves z false,
                // while any non-empty code sets z to true.
                if (verifyCode.length() == 0) {
                    LoginToast.showResToast(LoginStringIds.login_ps_input_verify_code);
                } else {
                    VerifyCodeView verifyCodeView4 = verifyFragment.phoneVerifyViewHelper;
                    if (verifyCodeView4 != null) {
                        verifyCodeView4.isVerifyCodeValid(verifyCode);
                        z = true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                        throw null;
                    }
                }
            }
        }
        // When showPhoneVerify is true the email prompt is shown, otherwise the phone-number
        // prompt.
        if (!accountValid) {
            if (verifyFragment.showPhoneVerify) {
                LoginToast.showResToast(LoginStringIds.login_ps_input_email);
            } else {
                LoginToast.showResToast(LoginStringIds.login_ps_input_phone_number);
            }
        }
        if (z) {
            VerifyCodeView verifyCodeView5 = verifyFragment.phoneVerifyViewHelper;
            if (verifyCodeView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                throw null;
            }
            VerifyState verifyState = verifyCodeView5.verifyTask;
            String verifyCode2 = verifyCodeView5.getVerifyCode();
            // A null verifyTask shows the code prompt and returns before the login flow is
            // finished.
            if (verifyState == null) {
                LoginToast.showResToast(LoginStringIds.login_ps_input_verify_code);
                return;
            }
            // The host's login flow is finished before the verify request is sent, not when its
            // reply arrives.
            verifyFragment.getLoginHost().finishLoginFlow();
            LoginViewModel loginViewModel = verifyFragment.getLoginViewModel();
            boolean z2 = verifyFragment.showPhoneVerify;
            // The target comes from verifyTask.phoneOrEmail, and a null value there throws from
            // checkNotNullParameter before the request is made.
            String str = verifyState.phoneOrEmail;
            Intrinsics.checkNotNullParameter(str, "phoneOrEmail");
            Intrinsics.checkNotNullParameter(verifyCode2, "verifyCode");
            // VerifyCodeCall receives the mode flag and the same target, which it uses when the
            // result comes back.
            loginViewModel.loginRepository.verifyMobile(str, verifyCode2, new VerifyCodeCall(loginViewModel, z2, str));
        }
    }
}
