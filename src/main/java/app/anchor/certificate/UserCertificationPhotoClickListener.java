/*
 * Opens the image picker for a card image on the user certification activity, with a permission
 * tip that names the app. The picker offers the camera, uses crop type 2, and sends its result to
 * a CardImageCallback built on the activity, which also hosts the picker.
 */
package app.anchor.certificate;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.selmetix.lib.active.certificate.UserCertificationActivity;

import app.res.common.ResourceIds;

import app.picker.ImagePickerHelper;

import kotlin.jvm.internal.Intrinsics;

public final class UserCertificationPhotoClickListener implements View.OnClickListener{
    public final UserCertificationActivity host;

    public UserCertificationPhotoClickListener(final UserCertificationActivity host) {
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        UserCertificationActivity host = this.host;
        int defaultValue = UserCertificationActivity.defaultValue;
        Intrinsics.checkNotNullParameter(host, "this$0");
        String string = host.getString(ResourceIds.lib_utils_permission_tip_photo_default, AppUtils.getAppName());
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.lib_utils_permission_tip_photo_default, AppUtils.getAppName())");
        ImagePickerHelper.Builder builder = new ImagePickerHelper.Builder(host);
        builder.showCamera = true;
        // Unlike the complete fragment's picker, no upload mode is set here.
        builder.cropType = 2;
        builder.resultCallback = new CardImageCallback(host);
        builder.build().requestPickImage(string);
    }
}
