/*
 * On the pass screen, forwards a tap to onSubmit on the host returned by getCertificateHost; the
 * tapped view is ignored.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificatePassFragment;

public final class PassFragmentClickListener implements View.OnClickListener {

    public final AnchorCertificatePassFragment fragment;

    @Override
    public final void onClick(View view) {
        AnchorCertificatePassFragment anchorCertificatePassFragment = this.fragment;
        // The host is resolved per click, falling back to a proxy if the activity is not a
        // CertificateNavigator.
        anchorCertificatePassFragment.getCertificateHost().onSubmit();
    }

    public PassFragmentClickListener(AnchorCertificatePassFragment anchorCertificatePassFragment) {
        this.fragment = anchorCertificatePassFragment;
    }
}
