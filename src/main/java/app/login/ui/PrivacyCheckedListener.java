/*
 * Keeps a global agreement flag equal to the checkbox state. It logs only when the box is ticked,
 * so unchecking changes the flag silently.
 */
package app.login.ui;

import android.widget.CompoundButton;

import app.agreement.dialog.AgreementUtils;
import app.login.widget.LoginLog;

/**
 * Mirrors the checkbox into AgreementUtils.agreedFlag. One shared instance is used.
 */
public final class PrivacyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static final PrivacyCheckedListener INSTANCE = new PrivacyCheckedListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AgreementUtils.agreedFlag = true;
            LoginLog.log("\u9690\u79c1\u534f\u8bae\uff1a\u7528\u6237\u5728\u767b\u5f55\u754c\u9762\u540c\u610f\u9690\u79c1\u534f\u8bae");
        } else {
            // Clearing the flag on uncheck matters because the flag is static and would otherwise
            // keep an earlier acceptance.
            AgreementUtils.agreedFlag = false;
        }
    }
}
