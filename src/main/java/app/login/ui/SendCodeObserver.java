/*
 * Reacts to the result of a send-code request. Any running countdown is cleared first, and a
 * failure only toasts the server message. On success it caches the entered account under
 * "login_account" when that field is editable and keeps the state on the view. It also stores the
 * send time per verifyId and starts a countdown on the send button. That countdown is tied to the
 * fragment lifecycle through CountDownDestroyObserver.
 */
package app.login.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import app.account.verify.VerifyState;
import app.login.widget.CountDownDestroyObserver;
import app.login.widget.LoginToast;
import app.login.widget.SmsCountDownTimer;
import app.store.LiteCache;
import app.store.PreferenceHelper;
import app.util.AppUtils2;

import com.selmetix.login.constant.model.ThemeConfig;

import login.res.LoginManager;
import login.res.LoginStringIds;

import kotlin.jvm.internal.Intrinsics;

public final class SendCodeObserver implements Observer {
    public final VerifyCodeView fragment;

    public SendCodeObserver(VerifyCodeView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        VerifyCodeView fragment = this.fragment;
        VerifyState verifyState = (VerifyState) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.clearCountDown();
        if (verifyState.isSuccess) {
            // Only the field for the current mode is cached, and only while it is enabled.
            if (!fragment.isEmailMode && fragment.phoneTxt.isEnabled()) {
                LiteCache.putString("login_account", fragment.phoneTxt.getText().toString());
            }
            if (fragment.isEmailMode && fragment.emailTxt.isEnabled()) {
                LiteCache.putString("login_account", fragment.emailTxt.getText().toString());
            }
            fragment.verifyTask = verifyState;
            int verifyId = fragment.verifyId;
            Lifecycle lifecycle = fragment.fragment.getLifecycle();
            SmsCountDownTimer.Builder builder = new SmsCountDownTimer.Builder(fragment.sendCodeBtn);
            // If LoginManager.loginConfig was never set, these checks throw the
            // uninitialized-property error before any theme colour is read.
            if (LoginManager.loginConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("verifyConfig");
                throw null;
            }
            builder.tickColor = ThemeConfig.Companion.getTheme().getHighlightColorId();
            if (LoginManager.loginConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("verifyConfig");
                throw null;
            }
            builder.finishColor = ThemeConfig.Companion.getTheme().getNormalTxtColorResId();
            int defaultColor = SmsCountDownTimer.defaultColor;
            // The current time in milliseconds is stored under a key that
            // AppUtils2.concatStringInt builds from "CountDownLastTime_" and verifyId.
            PreferenceHelper.getInstance().putLong(AppUtils2.concatStringInt("CountDownLastTime_", verifyId), System.currentTimeMillis());
            SmsCountDownTimer smsCountDownTimer = new SmsCountDownTimer(builder);
            smsCountDownTimer.start();
            lifecycle.addObserver(new CountDownDestroyObserver(smsCountDownTimer));
            fragment.verifyCodeTxt.requestFocus();
            LoginToast.showResToast(LoginStringIds.login_send_verifycode_success);
            return;
        }
        // A failed state shows responseMsg as given and starts no countdown.
        LoginToast.showToast(verifyState.responseMsg);
    }
}
