/*
 * Handles clicks on the business image of the personal fragment, branching on pendingFlag. When
 * the flag is false, the click records TYPE_BUSINESS as the image type and shows the photo
 * permission tip. When it is true, the click opens a preview of the stored nameCardId instead.
 */
package app.anchor.certificate;

import android.text.TextUtils;
import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;

import app.cert.auth.ui.ImagePreviewDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalImageClickListener implements View.OnClickListener{

    public final AnchorCertificatePersonalFragment host;

    public PersonalImageClickListener(AnchorCertificatePersonalFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        AnchorCertificatePersonalFragment host = this.host;
        int defaultValue = AnchorCertificatePersonalFragment.defaultValue;
        Intrinsics.checkNotNullParameter(host, "this$0");
        if (!host.pendingFlag) {
            host.imageType = AnchorCertificatePersonalFragment.ImageType.TYPE_BUSINESS;
            host.showPhotoPermissionTip();
        } else {
            // With no stored id there is nothing to preview, so the click is ignored.
            if (TextUtils.isEmpty(host.getViewModel().nameCardId.getValue())) {
                return;
            }
            ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(host.getContext(), host.getViewModel().nameCardId.getValue());
            imagePreviewDialog.show();
        }
    }
}
