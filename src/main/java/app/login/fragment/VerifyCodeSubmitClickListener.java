/*
 * Submits the verification code entered on the reset-password start screen. It first rejects an
 * empty or invalid account, with an e-mail or phone toast that matches the current mode. It then
 * rejects an empty code, and then a view that holds no verifyTask. With a verifyTask present, it
 * closes the host's flow and sends a ResetPwdVerifyRequest built from that task's account id, the
 * code and a verify type chosen by mode. CheckVerifyCodeCall handles the reply, together with the
 * mode and the account id.
 */
package app.login.fragment;

import android.view.View;

import com.selmetix.sky.loginhelper.data.ResetPwdVerifyRequest;

import app.account.verify.VerifyState;
import login.res.LoginStringIds;
import app.login.ui.VerifyCodeView;
import app.login.widget.LoginToast;
import app.login.viewmodel.CheckVerifyCodeCall;
import app.login.viewmodel.LoginViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyCodeSubmitClickListener implements View.OnClickListener {
    public final /* synthetic */ ResetPwdStepOneFragment resetFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResetPwdStepOneFragment fragment = this.resetFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        VerifyCodeView verifyCodeView = fragment.phoneVerifyViewHelper;
        if (verifyCodeView != null) {
            String inputAccount = verifyCodeView.getInputAccount();
            VerifyCodeView verifyCodeView2 = fragment.phoneVerifyViewHelper;
            if (verifyCodeView2 != null) {
                String verifyCode = verifyCodeView2.getVerifyCode();
                // An empty account and an invalid account share the same mode-dependent message:
                // e-mail mode asks for an e-mail, and phone mode asks for a phone number.
                if (inputAccount.length() == 0) {
                    if (fragment.emailVerify) {
                        LoginToast.showResToast(LoginStringIds.login_ps_input_email);
                        return;
                    } else {
                        LoginToast.showResToast(LoginStringIds.login_ps_input_phone_number);
                        return;
                    }
                }
                VerifyCodeView verifyCodeView3 = fragment.phoneVerifyViewHelper;
                if (verifyCodeView3 != null) {
                    if (!verifyCodeView3.isValidSendTarget(inputAccount)) {
                        if (fragment.emailVerify) {
                            LoginToast.showResToast(LoginStringIds.login_ps_input_email);
                            return;
                        } else {
                            LoginToast.showResToast(LoginStringIds.login_ps_input_phone_number);
                            return;
                        }
                    }
                    if (verifyCode.length() == 0) {
                        LoginToast.showResToast(LoginStringIds.login_ps_input_verify_code);
                        return;
                    }
                    VerifyCodeView verifyCodeView4 = fragment.phoneVerifyViewHelper;
                    if (verifyCodeView4 != null) {
                        verifyCodeView4.isVerifyCodeValid(verifyCode);
                        VerifyCodeView verifyCodeView5 = fragment.phoneVerifyViewHelper;
                        if (verifyCodeView5 != null) {
                            // verifyTask holds an earlier state, and its accountId, not the typed
                            // account, identifies the account being reset.
                            VerifyState verifyState = verifyCodeView5.verifyTask;
                            String verifyCode2 = verifyCodeView5.getVerifyCode();
                            // Without a verifyTask the same enter-code toast is shown, so the user
                            // cannot tell this case apart from an empty code.
                            if (verifyState == null) {
                                LoginToast.showResToast(LoginStringIds.login_ps_input_verify_code);
                                return;
                            }
                            // The host's flow is closed only once every check has passed, and
                            // before the request is sent.
                            fragment.getLoginHost().finishLoginFlow();
                            LoginViewModel loginViewModel = fragment.getLoginViewModel();
                            boolean emailVerify = fragment.emailVerify;
                            long accountId = verifyState.accountId;
                            Intrinsics.checkNotNullParameter(verifyCode2, "verifyCode");
                            ResetPwdVerifyRequest resetPwdVerifyRequest = new ResetPwdVerifyRequest();
                            resetPwdVerifyRequest.accountId = accountId;
                            resetPwdVerifyRequest.verifyCode = verifyCode2;
                            // E-mail mode sends loginTypePassword as the verify type, and phone
                            // mode sends loginTypeSms.
                            resetPwdVerifyRequest.verifyType = emailVerify ? loginViewModel.loginTypePassword : loginViewModel.loginTypeSms;
                            // The request goes straight to the view model's repository, and
                            // CheckVerifyCodeCall gets emailVerify and accountId so it can handle
                            // the reply.
                            loginViewModel.loginRepository.verifyResetCode(resetPwdVerifyRequest, new CheckVerifyCodeCall(loginViewModel, emailVerify, accountId));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
        throw null;
    }

    public /* synthetic */ VerifyCodeSubmitClickListener(ResetPwdStepOneFragment resetPwdStepOneFragment) {
        this.resetFragment = resetPwdStepOneFragment;
    }
}
