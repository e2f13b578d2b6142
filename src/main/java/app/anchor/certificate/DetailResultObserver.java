/*
 * Handles certificate update results for the detail fragment and acts only on results whose type
 * is "description". Code 0 shows the submit_success toast, calls the host's onSubmit, then posts
 * the value from CertificateResult.clear() to updateResult. Any other code shows the result's own
 * message as a toast.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateDetailFragment;
import com.selmetix.lib.active.certificate.api.data.CertificateResult;
import com.selmetix.lib.pui.toast.PUIToast;

import app.res.common.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class DetailResultObserver implements Observer {
    public final AnchorCertificateDetailFragment fragment;

    public DetailResultObserver(AnchorCertificateDetailFragment anchorCertificateDetailFragment) {
        this.fragment = anchorCertificateDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CertificateResult result = (CertificateResult) obj;
        // areEqual handles null, so a result with a null type is ignored rather than throwing.
        if (Intrinsics.areEqual("description", result.type)) {
            if (result.code == 0) {
                PUIToast.showShortToast(fragment.getActivity(), fragment.getString(ResourceIds.submit_success));
                // The host moves on before the cleared result is posted, and that post is
                // delivered later through postValue.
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
