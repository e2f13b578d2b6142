/*
 * Check listener that sets the view model's anchor type to ANCHOR_TYPE_COMPANY when its button
 * becomes checked; unchecking does nothing.
 */
package app.anchor.certificate;

import android.widget.CompoundButton;

import com.selmetix.lib.active.anchor.AnchorType;
import com.selmetix.lib.active.certificate.AnchorCertificateFragment;

public final class CompanyTypeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AnchorCertificateFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AnchorCertificateFragment anchorCertificateFragment = this.fragment;
        if (z) {
            AnchorCertificateViewModel viewModel = anchorCertificateFragment.getViewModel();
            AnchorType anchorType = AnchorType.ANCHOR_TYPE_COMPANY;
            // Posting only on a real change avoids a second notification that would make observers
            // replace the form again. getValue does not yet show a postValue that is still
            // pending.
            if (viewModel.anchorType.getValue() != anchorType) {
                viewModel.anchorType.postValue(anchorType);
            }
        }
    }

    public CompanyTypeCheckListener(AnchorCertificateFragment anchorCertificateFragment) {
        this.fragment = anchorCertificateFragment;
    }
}
