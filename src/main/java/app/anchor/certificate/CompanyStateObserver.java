/*
 * Reacts to certificate state changes on the company form. It stores whether status equals 20 in
 * fragment.isAuthorizing. It then enables the name, phone and code inputs only when that flag is
 * false. CompanyImageClickListener reads the same flag to choose between picking and previewing
 * the licence image.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;

import app.ui.binding.FragmentFirstTimeCompanyAuthBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyStateObserver implements Observer {
    public final AnchorCertificateCompanyFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final AnchorCertificateCompanyFragment fragment = this.fragment;
        final AnchorCertificateState state = (AnchorCertificateState) obj;
        final int defaultValue = AnchorCertificateCompanyFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only status 20 sets the flag. Unlike the personal, detail and profile observers, status
        // 50 and authorizedEdit play no part here.
        fragment.isAuthorizing = state.status == 20;
        FragmentFirstTimeCompanyAuthBinding binding = fragment.binding;
        // The binding is re-read before each input. A null at any step throws Kotlin's
        // uninitialized-property exception, possibly after earlier inputs were already updated.
        if (binding != null) {
            // true ^ flag is boolean negation, so each input is enabled exactly when the fragment
            // is not authorizing.
            binding.inputName.setEnabled(true ^ fragment.isAuthorizing);
            binding = fragment.binding;
            if (binding != null) {
                binding.inputPhone.setEnabled(true ^ fragment.isAuthorizing);
                binding = fragment.binding;
                if (binding != null) {
                    binding.inputCode.setEnabled(true ^ fragment.isAuthorizing);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public CompanyStateObserver(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment) {
        super();
        this.fragment = anchorCertificateCompanyFragment;
    }
}
