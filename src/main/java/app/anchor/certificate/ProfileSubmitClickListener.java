/*
 * On click, reads the one-line profile text from etInAWord and either sends it to updateAnchorInfo
 * or stores it and moves on. When the current authState has status 50, empty text raises a toast;
 * otherwise the text goes to updateAnchorInfo with type "brief", and ProfileResultObserver handles
 * the reply. In every other case, including when there is no state yet, the text is posted to
 * brief and the host's onSubmit runs. Nothing happens while the fragment's initialized flag is
 * true.
 */
package app.anchor.certificate;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selmetix.lib.active.certificate.AnchorCertificateProfileFragment;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;
import com.selmetix.lib.pui.toast.PUIToast;

import app.res.common.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSubmitClickListener implements View.OnClickListener {
    public final AnchorCertificateProfileFragment fragment;

    public ProfileSubmitClickListener(AnchorCertificateProfileFragment anchorCertificateProfileFragment) {
        this.fragment = anchorCertificateProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!fragment.initialized) {
            EditText etInAWord = fragment.etInAWord;
            String s = etInAWord.getText().toString();
            // A null authState falls through to the store-and-continue path, where empty text is
            // accepted.
            if (fragment.getViewModel().authState.getValue() != null) {
                AnchorCertificateState value = fragment.getViewModel().authState.getValue();
                Intrinsics.checkNotNull(value);
                // Example: status 50 with "" shows a toast and returns. Status 50 with "hi" calls
                // updateAnchorInfo("brief", "hi") without advancing the host. Status 20 with ""
                // posts "" to brief and calls onSubmit.
                if (value.status == 50) {
                    if (TextUtils.isEmpty(s)) {
                        PUIToast.showShortToast(fragment.getActivity(),
                                fragment.getString(ResourceIds.certificate_tip_empty_anchor_profile));
                        return;
                    }
                    fragment.getViewModel().updateAnchorInfo("brief", s);
                    return;
                }
            }
            // postValue delivers later on the main thread, so code run by onSubmit right after
            // this may still read the old brief value.
            fragment.getViewModel().brief.postValue(s);
            fragment.getCertificateHost().onSubmit();
        }
    }
}
