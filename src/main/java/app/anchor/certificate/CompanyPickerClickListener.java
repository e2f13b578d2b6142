/*
 * Handles taps on the authorization image slot of the company form. When the fragment is not
 * authorizing, it marks the pending image as TYPE_AUTHORIZATION and asks for photo permission.
 * Otherwise it previews the current authPicId, if one is set, in an ImagePreviewDialog.
 */
package app.anchor.certificate;

import android.text.TextUtils;
import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;

import app.cert.auth.ui.ImagePreviewDialog;

public final class CompanyPickerClickListener implements View.OnClickListener {

    public final AnchorCertificateCompanyFragment fragment;

    @Override
    public final void onClick(View view) {
        AnchorCertificateCompanyFragment anchorCertificateCompanyFragment = this.fragment;
        if (!anchorCertificateCompanyFragment.isAuthorizing) {
            // imageType is set before the permission request, so the fragment already records
            // which slot this request is for.
            anchorCertificateCompanyFragment.imageType = AnchorCertificateCompanyFragment.ImageType.TYPE_AUTHORIZATION;
            anchorCertificateCompanyFragment.requestPhotoPermission();
        } else if (!TextUtils.isEmpty(anchorCertificateCompanyFragment.getViewModel().authPicId.getValue())) {
            new ImagePreviewDialog(anchorCertificateCompanyFragment.getContext(), anchorCertificateCompanyFragment.getViewModel().authPicId.getValue()).show();
        }
    }

    public CompanyPickerClickListener(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment) {
        this.fragment = anchorCertificateCompanyFragment;
    }
}
