/*
 * Reads three typed fields from the binding and three uploaded image ids from the view model. It
 * turns the first missing or malformed one into a string resource id, and either shows that tip or
 * hands off to the server check.
 */
package app.anchor.certificate;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.RegexUtils;
import com.selmetix.lib.active.anchor.AnchorType;
import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;
import com.selmetix.lib.pui.toast.PUIToast;

import app.common.CommonUtils;
import app.paging.LoadingView;
import app.res.common.ResourceIds;
import app.ui.binding.FragmentFirstTimePersonAuthBinding;

/**
 * Personal form submit button. While the application is locked it moves on to the next step.
 * Otherwise it checks the fields in the form's order, stops at the first failure with a tip, and
 * asks whether an anchor with this ID number exists; AnchorPersonalCallback receives the outcome.
 */
public final class PersonalCertificateClickListener implements View.OnClickListener {
    public final AnchorCertificatePersonalFragment host;

    public PersonalCertificateClickListener(AnchorCertificatePersonalFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        // A locked (pending) application skips all checks and closes this step through the
        // certificate host.
        if (host.pendingFlag) {
            host.getCertificateHost().onCancel();
            return;
        }
        FragmentFirstTimePersonAuthBinding binding = host.binding;
        // inputThree holds the real name, inputTwo the ID number and inputOne the e-mail; all are
        // trimmed, so input of only spaces counts as empty.
        String realName = binding.inputThree.getText().toString().trim();
        String idNumber = binding.inputTwo.getText().toString().trim();
        String email = binding.inputOne.getText().toString().trim();
        // Zero means no failure, and each branch stores the first failed check. For example, a
        // filled name and ID number with no back image yields certificate_tip_empty_id_card even
        // when the e-mail is also empty.
        int tip = 0;
        if (TextUtils.isEmpty(realName)) {
            tip = ResourceIds.certificate_tip_empty_real_name;
        } else if (TextUtils.isEmpty(idNumber)) {
            tip = ResourceIds.certificate_tip_empty_id_num;
        } else if (TextUtils.isEmpty(host.getViewModel().idCardFrontId.getValue())
                || TextUtils.isEmpty(host.getViewModel().idCardBackId.getValue())) {
            tip = ResourceIds.certificate_tip_empty_id_card;
        } else if (TextUtils.isEmpty(host.getViewModel().nameCardId.getValue())) {
            tip = ResourceIds.certificate_tip_empty_business_card;
        } else if (TextUtils.isEmpty(email)) {
            tip = ResourceIds.certificate_tip_empty_email;
        } else if (!RegexUtils.isEmail(email)) {
            tip = ResourceIds.check_mail_format;
        }
        if (tip != 0) {
            PUIToast.showShortToast(host.getActivity(), host.getString(tip));
            return;
        }
        FragmentActivity activity = host.getActivity();
        // The overlay appears only when the hosting activity implements LoadingView; otherwise the
        // check starts without one.
        if (activity instanceof LoadingView) {
            ((LoadingView) activity).showLoading2();
        }
        CommonUtils.checkCompanyCode(AnchorType.ANCHOR_TYPE_PERSONAL, idNumber, new AnchorPersonalCallback(host));
    }
}
