/*
 * Click handler that forwards a tap to onSubmit on the host of the AnchorCertificateFragment.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificateFragment;

public final class FragmentBackClickListener implements View.OnClickListener {

    public final AnchorCertificateFragment fragment;

    @Override
    public final void onClick(View view) {
        AnchorCertificateFragment anchorCertificateFragment = this.fragment;
        // getCertificateHost falls back to a proxy when the activity is not a
        // CertificateNavigator, so no null check is needed.
        anchorCertificateFragment.getCertificateHost().onSubmit();
    }

    public FragmentBackClickListener(AnchorCertificateFragment anchorCertificateFragment) {
        this.fragment = anchorCertificateFragment;
    }
}
