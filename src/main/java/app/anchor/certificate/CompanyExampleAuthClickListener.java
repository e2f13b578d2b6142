/*
 * On click, opens an ImagePreviewDialog over the fragment's context showing the fixed
 * example_authorization drawable. It reads nothing else from the fragment and changes no state.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;

import app.cert.auth.ui.ImagePreviewDialog;
import app.res.common.DrawableIds;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyExampleAuthClickListener implements View.OnClickListener {
    public final AnchorCertificateCompanyFragment fragment;

    @Override
    public final void onClick(View v) {
        final AnchorCertificateCompanyFragment fragment = this.fragment;
        final int defaultValue = AnchorCertificateCompanyFragment.DEFAULT_VALUE;
        // Throws if the fragment is null, before the dialog is created.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Uses the drawable-id constructor, unlike CompanyImageClickListener, which passes a
        // stored picture id string.
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(
                fragment.getContext(),
                DrawableIds.example_authorization
        );
        imagePreviewDialog.show();
    }

    public CompanyExampleAuthClickListener(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment) {
        super();
        this.fragment = anchorCertificateCompanyFragment;
    }
}
