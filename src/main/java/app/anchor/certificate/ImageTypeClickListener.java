/*
 * Click handler for the ID card back image on the personal-auth page. When pendingFlag is false it
 * starts picking a back image; otherwise it previews the stored back image id, if there is one.
 */
package app.anchor.certificate;

import android.text.TextUtils;
import android.view.View;

import app.cert.auth.ui.ImagePreviewDialog;

import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;

public final class ImageTypeClickListener implements View.OnClickListener {
  public final AnchorCertificatePersonalFragment fragment;

  public ImageTypeClickListener(AnchorCertificatePersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    AnchorCertificatePersonalFragment this_ = this.fragment;
    if (!this_.pendingFlag) {
      // The back type is recorded before the permission tip is shown, so the fragment already
      // names the back side as the target.
      this_.imageType = AnchorCertificatePersonalFragment.ImageType.TYPE_BACK;
      this_.showPhotoPermissionTip();
    } else if (!TextUtils.isEmpty(this_.getViewModel().idCardBackId.getValue())) {
      new ImagePreviewDialog(this_.getContext(), this_.getViewModel().idCardBackId.getValue()).show();
    }
  }
}
