/*
 * On any click, asks the company certificate fragment's host to run onSubmit. The clicked view is
 * ignored and nothing is validated first.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;

public final class CompanyCertificateClickListener implements View.OnClickListener {
    public final AnchorCertificateCompanyFragment fragment;

    public CompanyCertificateClickListener(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment) {
        this.fragment = anchorCertificateCompanyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.getCertificateHost().onSubmit();
    }
}
