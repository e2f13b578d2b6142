/*
 * Handles clicks on the company licence image. While the fragment is not authorizing, it records
 * the business-licence slot as the image wanted and starts the photo-permission request. Otherwise
 * it previews the stored licence picture. CompanyStateObserver sets isAuthorizing from the
 * certificate state.
 */
package app.anchor.certificate;

import android.text.TextUtils;
import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;

import app.cert.auth.ui.ImagePreviewDialog;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyImageClickListener implements View.OnClickListener {
    public final AnchorCertificateCompanyFragment fragment;

    @Override
    public final void onClick(View v) {
        final AnchorCertificateCompanyFragment fragment = this.fragment;
        final int code = AnchorCertificateCompanyFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if(!fragment.isAuthorizing){
            // imageType is set before the permission request, so it is already in place for
            // whatever handles that request's outcome.
            fragment.imageType = AnchorCertificateCompanyFragment.ImageType.TYPE_BUSINESSLICENCE;
            fragment.requestPhotoPermission();
        }else {
            // A null or empty licensePicId makes the click do nothing.
            if (!TextUtils.isEmpty(fragment.getViewModel().licensePicId.getValue())){
                ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(fragment.getContext(),
                        fragment.getViewModel().licensePicId.getValue());
                imagePreviewDialog.show();
            }
        }
    }

    public CompanyImageClickListener(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment) {
        super();
        this.fragment = anchorCertificateCompanyFragment;
    }
}
