/*
 * Handles a tap on the send-code control. It validates the typed account as an email or a phone
 * number, then checks connectivity and, when an agreement checkbox exists, that it is ticked. Only
 * then does it show the verification dialog with a TokenCallback for the view. Each failed check
 * shows a toast and stops. The dialog is shown under the tag "verify" only when no fragment with
 * that tag exists, so repeated taps do not stack dialogs.
 */
package app.login.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.login.widget.LoginToast;
import app.store.ResourceHelper;
import app.verify.webview.VerifyDialogFragment;

import com.blankj.utilcode.util.NetworkUtils;
import com.selmetix.login.ui.widget.AgreementItemHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import login.res.LoginStringIds;

import kotlin.jvm.internal.Intrinsics;

public final class SendCodeClickListener implements View.OnClickListener {
    public final VerifyCodeView fragment;

    public SendCodeClickListener(VerifyCodeView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        VerifyCodeView fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String string = fragment.getInputAccount();
        boolean isEmail = fragment.isEmailMode;
        boolean isValid = false;
        if (isEmail) {
            isValid = fragment.isEmailAddress(string);
            if (!isValid) {
                LoginToast.showResToast(LoginStringIds.login_ps_input_email);
            }
        } else {
            boolean isInputCheckSuccess = true;
            // Outside mainland China any input longer than five characters passes, for example
            // "123456" passes and "12345" fails. In mainland China the same length rule applies
            // when the country-code view is hidden. Otherwise the pattern below decides.
            if (!fragment.isChinaMainland()) {
                if (string.length() <= 5) {
                    isInputCheckSuccess = false;

                }
            } else if (fragment.countryCodeHelper.countryCodeView.getVisibility() == 8) {
                if (string.length() <= 5) {
                    isInputCheckSuccess = false;

                }
            } else {
                // Mainland numbers: 11 digits starting with 1
                Matcher matcher = Pattern.compile("^1\\d{10}$").matcher(string);
                isInputCheckSuccess = matcher.matches();
            }
            if (!isInputCheckSuccess) {
                LoginToast.showResToast(LoginStringIds.login_ps_input_phone_number);
            }
            isValid = isInputCheckSuccess;
        }
        if (isValid) {
            if (!NetworkUtils.isConnected()) {
                LoginToast.showResToast(LoginStringIds.login_no_network);
                return;
            }
            AgreementItemHelper agreementItemHelper = fragment.agreementCheckHelper;
            // A null helper means there is no agreement checkbox, so the check is skipped.
            if (agreementItemHelper != null && !agreementItemHelper.isChecked()) {
                LoginToast.showToast(ResourceHelper.getString(LoginStringIds.login_local_mobile_agreement));
                return;
            }
            FragmentActivity activity = fragment.loginHostFragment.getHostActivity();
            TokenCallback callback = new TokenCallback(fragment);
            Intrinsics.checkNotNullParameter(callback, "callback");
            // Without a host activity the tap does nothing, even though every check passed.
            if (activity == null) {
                return;
            }
            if (activity.getSupportFragmentManager().findFragmentByTag("verify") == null) {
                VerifyDialogFragment verifyDialogFragment = new VerifyDialogFragment();
                verifyDialogFragment.callback = callback;
                verifyDialogFragment.show(activity.getSupportFragmentManager(), "verify");
            }
        }
    }
}
