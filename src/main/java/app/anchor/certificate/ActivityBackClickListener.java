/*
 * Routes a tap to the onSubmit callback of the host that getCertificateHost resolves for the
 * CertificateSuccessFragment, so the host activity decides what happens next.
 */
package app.anchor.certificate;

import android.view.View;

public final class ActivityBackClickListener implements View.OnClickListener {

    public final CertificateSuccessFragment fragment;

    @Override
    public final void onClick(View view) {
        CertificateSuccessFragment certificateSuccessFragment = this.fragment;
        // The host is looked up on every click, so this reaches whichever activity the fragment is
        // attached to at that moment.
        certificateSuccessFragment.getCertificateHost().onSubmit();
    }

    public ActivityBackClickListener(CertificateSuccessFragment certificateSuccessFragment) {
        this.fragment = certificateSuccessFragment;
    }
}
