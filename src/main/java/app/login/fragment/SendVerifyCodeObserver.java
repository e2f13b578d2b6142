/*
 * Acts after a verification state succeeds on the reset-password start screen: it checks whether
 * the typed account exists and logs the matching send event. In e-mail mode, or when skipAreaCode
 * is set, the lookup key is the raw typed text. Otherwise it is the normalized country code and
 * the number joined by a colon. AccountExistCall receives the view model, the mode, the raw target
 * and the session key to carry on from the lookup.
 */
package app.login.fragment;

import androidx.lifecycle.Observer;

import com.selmetix.login.function.LoginUserAction;

import app.account.verify.VerifyState;
import login.res.LoginManager;
import login.config.LoginSupportConfig;
import app.login.ui.VerifyCodeView;
import app.login.viewmodel.AccountExistCall;
import app.login.viewmodel.LoginViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SendVerifyCodeObserver implements Observer {
    public final /* synthetic */ ResetPwdStepOneFragment resetFragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ResetPwdStepOneFragment fragment = this.resetFragment;
        VerifyState verifyState = (VerifyState) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Failed states are ignored, and no message is shown.
        if (verifyState.isSuccess) {
            LoginViewModel loginViewModel = fragment.getLoginViewModel();
            boolean emailVerify = fragment.emailVerify;
            VerifyCodeView verifyCodeView = fragment.phoneVerifyViewHelper;
            if (verifyCodeView != null) {
                String sendTo = verifyCodeView.getInputAccount();
                String resultToken = verifyState.sessionKey;
                // sendTo and resultToken must be non-null, so a null sessionKey throws here before
                // any request is made.
                Intrinsics.checkNotNullParameter(sendTo, "sendTo");
                Intrinsics.checkNotNullParameter(resultToken, "resultToken");
                LoginSupportConfig loginSupportConfig = LoginManager.loginSupportConfig;
                if (loginSupportConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginSupportConfig");
                    throw null;
                }
                // phone numbers are looked up with the area code prefix unless that is switched off
                String account = !loginSupportConfig.skipAreaCode && !emailVerify ? loginViewModel.normalizeCountryCode() + ":" + sendTo : sendTo;
                // If normalizeCountryCode returns C, a number N in phone mode is looked up as C:N.
                // In e-mail mode, or with skipAreaCode set, N is sent unchanged.
                loginViewModel.loginRepository.checkAccountExist(account, null, new AccountExistCall(loginViewModel, emailVerify, sendTo, resultToken));
                LoginUserAction.Companion companion = LoginUserAction.Companion;
                // The event name follows the mode when the success arrives, and it matches the
                // mode used for the lookup just above.
                LoginUserAction.Companion.sendEvent(fragment.emailVerify ? "emailSendVerifyCode" : "phoneSendVerifyCode");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
            throw null;
        }
    }

    public /* synthetic */ SendVerifyCodeObserver(ResetPwdStepOneFragment resetPwdStepOneFragment) {
        this.resetFragment = resetPwdStepOneFragment;
    }
}
