/*
 * Handles certificate update results for the profile fragment and acts only on results whose type
 * is "brief". Code 0 shows the submit_success toast, calls the host's onSubmit, then posts the
 * value from CertificateResult.clear() to updateResult. Any other code shows the result's message
 * as a toast.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateProfileFragment;
import com.selmetix.lib.active.certificate.api.data.CertificateResult;
import com.selmetix.lib.pui.toast.PUIToast;

import app.res.common.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileResultObserver implements Observer {
    public final AnchorCertificateProfileFragment fragment;

    public ProfileResultObserver(AnchorCertificateProfileFragment anchorCertificateProfileFragment) {
        this.fragment = anchorCertificateProfileFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CertificateResult result = (CertificateResult) obj;
        // "brief" is the type ProfileSubmitClickListener sends to updateAnchorInfo, while
        // "description" results are left to DetailResultObserver.
        if (Intrinsics.areEqual("brief", result.type)) {
            if (result.code == 0) {
                PUIToast.showShortToast(fragment.getActivity(), fragment.getString(ResourceIds.submit_success));
                fragment.getCertificateHost().onSubmit();
                AnchorCertificateViewModel viewModel = fragment.getViewModel();
                CertificateResult cleared = CertificateResult.clear();
                viewModel.updateResult.postValue(cleared);
            } else {
                PUIToast.showShortToast(fragment.getActivity(), result.msg);
            }
        }
    }
}
