package app.anchor.certificate;

import android.text.TextUtils;

import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;

import app.cert.auth.ui.DialogHolder;
import app.res.common.ResourceIds;
import com.selmetix.lib.pui.toast.PUIToast;

/**
 * Takes the anchor name entered in the name dialog. An approved anchor (status 50) changes its name
 * on the server; before approval the name is kept for the application. An empty name is refused.
 */
public final class AnchorNameDialogListener implements DialogHolder.DialogCallback {
    public final AnchorCertificateCompleteFragment fragment;

    public AnchorNameDialogListener(AnchorCertificateCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String name) {
        if (TextUtils.isEmpty(name)) {
            PUIToast.showShortToast(fragment.getActivity(), fragment.getString(ResourceIds.certificate_tip_empty_anchor_name));
            return;
        }
        AnchorCertificateState state = fragment.getViewModel().authState.getValue();
        if (state != null && state.status == 50) {
            fragment.getViewModel().updateAnchorInfo("displayName", name);
        } else {
            fragment.getViewModel().displayName.postValue(name);
        }
    }

    @Override
    public void onCancel() {
    }
}
