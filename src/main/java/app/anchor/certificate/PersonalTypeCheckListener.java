/*
 * Check listener that sets the view model's anchor type to ANCHOR_TYPE_PERSONAL when its button
 * becomes checked; unchecking does nothing.
 */
package app.anchor.certificate;

import android.widget.CompoundButton;

import com.selmetix.lib.active.anchor.AnchorType;
import com.selmetix.lib.active.certificate.AnchorCertificateFragment;

public final class PersonalTypeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AnchorCertificateFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AnchorCertificateFragment anchorCertificateFragment = this.fragment;
        if (z) {
            AnchorCertificateViewModel viewModel = anchorCertificateFragment.getViewModel();
            AnchorType anchorType = AnchorType.ANCHOR_TYPE_PERSONAL;
            // Posting only on a real change keeps observers from replacing the form again for the
            // same type; getValue does not reflect a postValue still pending.
            if (viewModel.anchorType.getValue() != anchorType) {
                viewModel.anchorType.postValue(anchorType);
            }
        }
    }

    public PersonalTypeCheckListener(AnchorCertificateFragment anchorCertificateFragment) {
        this.fragment = anchorCertificateFragment;
    }
}
