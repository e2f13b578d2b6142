/*
 * Handles the outcome of checking the reset code on the reset-password start screen. A success
 * stops the countdown and switches the host to fragment 104, passing the account id, the ticket
 * and the account. A failure bumps the fragment's verifyMode counter. On the third failure it also
 * starts a freeze countdown and resets the counter, and every failure then shows a mode-specific
 * error toast. The host's loading indicator is hidden on both paths.
 */
package app.login.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.account.verify.VerifyState;
import login.res.LoginStringIds;
import app.login.LoginHost;
import app.login.LoginParams;
import app.login.ui.CountdownButton;
import app.login.ui.VerifyCodeView;
import app.login.widget.LoginToast;
import app.store.ResourceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyResultObserver implements Observer {
    public final /* synthetic */ ResetPwdStepOneFragment resetFragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ResetPwdStepOneFragment fragment = this.resetFragment;
        VerifyState verifyState = (VerifyState) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getLoginHost().hideLoading();
        if (verifyState.isSuccess) {
            VerifyCodeView verifyCodeView = fragment.phoneVerifyViewHelper;
            if (verifyCodeView != null) {
                verifyCodeView.clearCountDown();
                LoginHost loginHost = fragment.getLoginHost();
                LoginParams loginParams = new LoginParams();
                // account_id and ticket_key carry the verified state to the next screen.
                loginParams.bundle.putLong("account_id", verifyState.accountId);
                String ticket = verifyState.ticket;
                Intrinsics.checkNotNullParameter(ticket, "ticket");
                loginParams.bundle.putString("ticket_key", ticket);
                // The arguments are copied into a fresh Bundle, so a null argument set reads the
                // same as an empty one.
                Bundle arguments = fragment.getArguments();
                Bundle bundle2 = new Bundle();
                if (arguments != null) {
                    bundle2.putAll(arguments);
                }
                // An account passed in by the previous screen wins. Otherwise the typed account
                // from the view is used, for example when this screen was opened without
                // login_account.
                String string = bundle2.getString("login_account");
                if (string != null) {
                    loginParams.bundle.putString("login_account", string);
                } else {
                    VerifyCodeView verifyCodeView2 = fragment.phoneVerifyViewHelper;
                    if (verifyCodeView2 != null) {
                        loginParams.withAccount(verifyCodeView2.getInputAccount());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                        throw null;
                    }
                }
                // 104 is passed unchanged with true, and the LoginParams built above is the only
                // data handed over.
                loginHost.switchFragment(104, true, loginParams);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("phoneVerifyViewHelper");
                throw null;
            }
        } else {
            // every third failure freezes the action button for a minute
            int failCount = fragment.verifyMode + 1;
            fragment.verifyMode = failCount;
            // Trace: the first and second failures raise the count to 1 and 2 and show toasts
            // only. The third failure reaches 3, resets the count to 0 and starts the countdown,
            // so the fourth failure begins a new cycle at 1.
            if (failCount >= 3) {
                fragment.verifyMode = 0;
                CountdownButton countdownButton = fragment.countdownHelper;
                if (countdownButton != null) {
                    countdownButton.startCountdown(ResourceHelper.getString(LoginStringIds.login_reset_one_freeze_format), 60000L);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("actionButtonHelper");
                    throw null;
                }
            }
            // The error toast still appears on the freezing failure, after the countdown has
            // started.
            if (fragment.emailVerify) {
                LoginToast.showResToast(LoginStringIds.login_input_email_or_verify_code_error);
            } else {
                LoginToast.showResToast(LoginStringIds.login_input_phone_or_verify_code_error);
            }
        }
        fragment.getLoginHost().hideLoading();
    }

    public /* synthetic */ VerifyResultObserver(ResetPwdStepOneFragment resetPwdStepOneFragment) {
        this.resetFragment = resetPwdStepOneFragment;
    }
}
