package app.login2;

import android.app.Activity;

import app.agreement.dialog.AgreementListener;
import app.agreement2.LogoutRunnable;
import app.login.widget.LoginLog;

/**
 * The answer to the agreement update dialog shown over a signed-in screen: agreeing keeps the
 * account (the dialog has stored the consent); refusing the new agreements signs out, as
 * withdrawing consent does.
 */
public final class AgreementUpdateListener implements AgreementListener {
    public final Activity activity;

    public AgreementUpdateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        LoginLog.log("隐私协议：用户同意更新后的协议");
    }

    @Override
    public void onFailure() {
        LogoutRunnable.instance.run();
    }
}
