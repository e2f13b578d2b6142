/*
 * Handles clicks on the ID card front slot of the personal form. When pendingFlag is false, it
 * marks the front side as the image wanted and shows the photo-permission tip. Otherwise it
 * previews the stored idCardFrontId picture. PersonalStateObserver sets pendingFlag from the
 * certificate state.
 */
package app.anchor.certificate;

import android.text.TextUtils;
import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;

import app.cert.auth.ui.ImagePreviewDialog;
import kotlin.jvm.internal.Intrinsics;

public final class IdCardFrontClickListener implements View.OnClickListener {
    public final AnchorCertificatePersonalFragment fragment;

    @Override
    public final void onClick(View v) {
        final AnchorCertificatePersonalFragment fragment = this.fragment;
        final int defaultValue = AnchorCertificatePersonalFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if(!fragment.pendingFlag){
            // imageType is set before the tip, so the front side is already recorded when the
            // permission flow continues.
            fragment.imageType = AnchorCertificatePersonalFragment.ImageType.TYPE_FRONT;
            fragment.showPhotoPermissionTip();
        }else {
            // A null or empty idCardFrontId makes the click do nothing.
            if (!TextUtils.isEmpty(fragment.getViewModel().idCardFrontId.getValue())){
                ImagePreviewDialog frontImagePreviewDialog = new ImagePreviewDialog(fragment.getContext(), fragment.getViewModel().idCardFrontId.getValue());
                frontImagePreviewDialog.show();
            }
        }

    }

    public IdCardFrontClickListener(AnchorCertificatePersonalFragment anchorCertificatePersonalFragment) {
        super();
        this.fragment = anchorCertificatePersonalFragment;
    }
}
