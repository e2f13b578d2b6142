/*
 * Handles the submit click on BindPhoneFragment. It first validates the typed account and
 * verification code, stopping at the first problem with a resource toast, and records the result
 * in z. A true z leads to a login of type 1 through login.res.LoginManager, with a
 * WeChatBindCallback holding the account and code. That step also needs a non-null verifyTask on
 * the view and an initialized param on the fragment. Every read of phoneVerifyViewHelper is
 * checked again and throws UninitializedPropertyAccessException if it is null.
 */
package app.login.fragment;

import android.view.View;

import app.account.verify.VerifyState;
import app.login.LoginParams;
import app.login.ui.VerifyCodeView;
import app.login.widget.LoginToast;
import login.res.LoginManager;
import login.res.LoginStringIds;
import kotlin.jvm.internal.Intrinsics;

public final class LoginSubmitClickListener implements View.OnClickListener {
    public final BindPhoneFragment owner;

    public LoginSubmitClickListener(BindPhoneFragment bindPhoneFragment) {
        this.owner = bindPhoneFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        BindPhoneFragment bindPhoneFragment = this.owner;
        int i = BindPhoneFragment.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(bindPhoneFragment, "this$0");
        VerifyCodeView verifyCodeView = bindPhoneFragment.phoneVerifyViewHelper;
        if (verifyCodeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
            throw null;
        }
        String inputAccount = verifyCodeView.getInputAccount();
        VerifyCodeView verifyCodeView2 = bindPhoneFragment.phoneVerifyViewHelper;
        if (verifyCodeView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
            throw null;
        }
        String verifyCode = verifyCodeView2.getVerifyCode();
        // The checks run in this order: empty account, account rejected by isValidSendTarget,
        // empty code, then code rejected by isVerifyCodeValid. Both account failures show the
        // phone-number prompt, and both code failures show the code prompt.
        if (inputAccount.length() == 0) {
            LoginToast.showResToast(LoginStringIds.login_ps_input_phone_number);
            z = false;
        } else {
            VerifyCodeView verifyCodeView3 = bindPhoneFragment.phoneVerifyViewHelper;
            if (verifyCodeView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                throw null;
            } else if (!verifyCodeView3.isValidSendTarget(inputAccount)) {
                LoginToast.showResToast(LoginStringIds.login_ps_input_phone_number);
                z = false;
            } else if (verifyCode.length() == 0) {
                LoginToast.showResToast(LoginStringIds.login_ps_input_verify_code);
                z = false;
            } else {
                VerifyCodeView verifyCodeView4 = bindPhoneFragment.phoneVerifyViewHelper;
                if (verifyCodeView4 != null) {
                    // This is the only branch that can set z to true, so z is true only when all
                    // four checks have passed.
                    z = verifyCodeView4.isVerifyCodeValid(verifyCode);
                    if (!z) {
                        LoginToast.showResToast(LoginStringIds.login_ps_input_verify_code);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                    throw null;
                }
            }
        }
        if (z) {
            VerifyCodeView verifyCodeView5 = bindPhoneFragment.phoneVerifyViewHelper;
            if (verifyCodeView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                throw null;
            }
            // Even when validation passed, a null verifyTask ends the click here with the code
            // prompt. Its contents are not used any further.
            VerifyState verifyState = verifyCodeView5.verifyTask;
            // The account and code are read again after validation, from the same view accessors
            // that produced the checked values.
            String inputAccount2 = verifyCodeView5.getInputAccount();
            VerifyCodeView verifyCodeView7 = bindPhoneFragment.phoneVerifyViewHelper;
            if (verifyCodeView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                throw null;
            }
            String verifyCode2 = verifyCodeView7.getVerifyCode();
            if (verifyState == null) {
                LoginToast.showResToast(LoginStringIds.login_ps_input_verify_code);
                return;
            }
            LoginManager loginManager = LoginManager.INSTANCE;
            WeChatBindCallback weChatBindCallback = new WeChatBindCallback(bindPhoneFragment, inputAccount2, verifyCode2);
            LoginParams loginParams = bindPhoneFragment.param;
            if (loginParams == null) {
                Intrinsics.throwUninitializedPropertyAccessException("param");
                throw null;
            }
            // param is the fragment's own LoginParams object, so the account and the normalized
            // area code stay written on the fragment after this call.
            loginParams.withAccount(inputAccount2);
            loginParams.withAreaCode(bindPhoneFragment.getLoginViewModel().normalizeCountryCode());
            // Login type 1, and the callback carries the account and code read just above for use
            // when the result arrives.
            loginManager.startLogin(weChatBindCallback, 1, loginParams);
        }
    }
}
