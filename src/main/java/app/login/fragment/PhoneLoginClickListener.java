/*
 * Runs SMS-code login from the phone verification fragment once its inputs pass validation.
 * phoneVerifyViewHelper supplies every input and decides both what counts as a valid send target
 * and what counts as a valid code. On success it closes the host's current flow and hands
 * LoginManager a login of type 1. That login carries the typed account and the area code
 * normalized by the fragment's view model, and a PhoneVerifyJumpListener bound to the same
 * fragment receives the result.
 */
package app.login.fragment;

import android.view.View;

import com.selmetix.login.ui.widget.AgreementItemHelper;

import login.res.LoginManager;
import login.res.LoginStringIds;
import app.login.LoginParams;
import app.login.ui.VerifyCodeView;
import app.login.widget.LoginToast;
import app.store.ResourceHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for SMS-code login. The checks run in order: agreement, non-empty number, valid
 * send target, non-empty code, valid code. The first failure shows a toast and returns.
 */
public final class PhoneLoginClickListener implements View.OnClickListener {
    /**
     * Fragment whose phoneVerifyViewHelper and agreementItemHelper are read on each click; the
     * constructor sets it once.
     */
    public final /* synthetic */ PhoneVerifyFragment phoneFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhoneVerifyFragment this$0 = this.phoneFragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AgreementItemHelper agreementItemHelper = this$0.agreementItemHelper;
        if (agreementItemHelper != null) {
            if (!agreementItemHelper.isChecked()) {
                LoginToast.showToast(ResourceHelper.getString(LoginStringIds.login_local_mobile_agreement));
                return;
            }
            VerifyCodeView verifyCodeView = this$0.phoneVerifyViewHelper;
            if (verifyCodeView != null) {
                // The account and the code are both read before any check runs, and every check
                // below works on these two values.
                String inputAccount = verifyCodeView.getInputAccount();
                VerifyCodeView verifyCodeView2 = this$0.phoneVerifyViewHelper;
                if (verifyCodeView2 != null) {
                    String verifyCode = verifyCodeView2.getVerifyCode();
                    // An empty number reuses the wrong-phone toast, so the user sees the same
                    // message as for an invalid target.
                    if (inputAccount.length() == 0) {
                        LoginToast.showResToast(LoginStringIds.login_tip_wrong_phone);
                        return;
                    }
                    VerifyCodeView verifyCodeView3 = this$0.phoneVerifyViewHelper;
                    if (verifyCodeView3 != null) {
                        if (!verifyCodeView3.isValidSendTarget(inputAccount)) {
                            LoginToast.showResToast(LoginStringIds.login_tip_wrong_phone);
                            return;
                        } else if (verifyCode.length() == 0) {
                            // An empty code and an invalid code likewise share one toast.
                            LoginToast.showResToast(LoginStringIds.login_ps_input_verify_code);
                            return;
                        } else {
                            VerifyCodeView verifyCodeView4 = this$0.phoneVerifyViewHelper;
                            if (verifyCodeView4 != null) {
                                if (!verifyCodeView4.isVerifyCodeValid(verifyCode)) {
                                    LoginToast.showResToast(LoginStringIds.login_ps_input_verify_code);
                                    return;
                                }
                                // The host's flow is closed only after every check has passed, so
                                // a failed check leaves the screen as it was.
                                this$0.getLoginHost().finishLoginFlow();
                                LoginManager loginManager = LoginManager.INSTANCE;
                                PhoneVerifyJumpListener phoneVerifyJumpListener = new PhoneVerifyJumpListener(this$0);
                                LoginParams loginParams = new LoginParams();
                                VerifyCodeView verifyCodeView5 = this$0.phoneVerifyViewHelper;
                                if (verifyCodeView5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                                    throw null;
                                }
                                // The account is read from the view again rather than reusing
                                // inputAccount. The area code goes in separately instead of being
                                // prefixed onto the account.
                                loginParams.withAccount(verifyCodeView5.getInputAccount());
                                loginParams.withAreaCode(this$0.getLoginViewModel().normalizeCountryCode());
                                // Login type 1 is passed unchanged, and the listener holds the
                                // fragment so it can handle the result.
                                loginManager.startLogin(phoneVerifyJumpListener, 1, loginParams);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                throw null;
            }
        } else {
            // An unset agreementItemHelper throws rather than letting the agreement check be
            // skipped.
            Intrinsics.throwUninitializedPropertyAccessException("agreementItemHelper");
            throw null;
        }
    }

    public /* synthetic */ PhoneLoginClickListener(PhoneVerifyFragment phoneVerifyFragment) {
        this.phoneFragment = phoneVerifyFragment;
    }
}
