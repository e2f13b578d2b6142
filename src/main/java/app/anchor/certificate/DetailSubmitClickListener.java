/*
 * On click, forwards straight to the host's onSubmit. It does no lock check and does not read the
 * editor, unlike DetailSaveClickListener, which stores the description first.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificateDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DetailSubmitClickListener implements View.OnClickListener {
    public final AnchorCertificateDetailFragment fragment;

    @Override
    public final void onClick(View v) {
        // The fragment is held through its BaseCertificateFragment type, which is all that
        // getCertificateHost needs.
        final BaseCertificateFragment fragment = this.fragment;
        final int defaultState = AnchorCertificateDetailFragment.defaultState;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getCertificateHost().onSubmit();
    }

    public DetailSubmitClickListener(AnchorCertificateDetailFragment anchorCertificateDetailFragment) {
        super();
        this.fragment = anchorCertificateDetailFragment;
    }
}
