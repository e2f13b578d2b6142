/*
 * Bridges the login UI's checkable callback to the SDK's privacy checkbox. onSelected shows a
 * reminder toast while the box is unchecked, and isChecked reports its state, recording agreement
 * in AgreementUtils.agreedFlag.
 */
package onekey.login;

import androidx.annotation.Nullable;

import com.geetest.onelogin.OneLoginHelper;

import login.res.LoginStringIds;
import app.agreement.dialog.AgreementListener;
import app.agreement.dialog.AgreementUtils;
import app.login.ui.CheckableCallback;
import app.login.widget.LoginToast;

public class OneKeyPrivacyListener implements CheckableCallback {

    @Override
    public void onSelected(@Nullable AgreementListener listener) {
        if (!OneLoginHelper.with().isPrivacyChecked()) {
            LoginToast.showResToast(LoginStringIds.login_user_agree_agreement_tips);
        }
    }

    @Override
    public boolean isChecked() {
        boolean checked = OneLoginHelper.with().isPrivacyChecked();
        if (checked) {
            // The flag is only ever set to true here; an unchecked result leaves it unchanged.
            AgreementUtils.agreedFlag = true;
        }
        return checked;
    }
}
