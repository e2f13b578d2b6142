/*
 * On any click of the profile fragment's back action, calls the certificate host's onSubmit. This
 * is the same call the submit paths use, and no entered text is checked.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificateProfileFragment;

public final class ProfileBackClickListener implements View.OnClickListener {
    public final AnchorCertificateProfileFragment fragment;

    public ProfileBackClickListener(AnchorCertificateProfileFragment anchorCertificateProfileFragment) {
        this.fragment = anchorCertificateProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.getCertificateHost().onSubmit();
    }
}
