/*
 * Opens the image picker for the complete fragment's photo unless the fragment is marked
 * submitted. The status observer sets that flag, so while a certificate is locked a click does
 * nothing.
 */
package app.anchor.certificate;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;

import app.res.common.ResourceIds;

import app.picker.ImagePickerHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CompletePhotoClickListener implements View.OnClickListener{

    public final AnchorCertificateCompleteFragment host;

    public CompletePhotoClickListener(AnchorCertificateCompleteFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        AnchorCertificateCompleteFragment host = this.host;
        int defaultCode = AnchorCertificateCompleteFragment.defaultCode;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // The picker needs both a context and an activity. When the fragment is detached, either
        // can be null and the click is then ignored.
        if (!host.isSubmitted) {
            Context context = host.getContext();
            if (context != null) {
                String appNameWithLanguage = AppUtils.getAppName();
                // The permission tip embeds the app name and is passed to the picker as the
                // explanation for its request.
                String string = context.getString(ResourceIds.lib_utils_permission_tip_anchor_certificate_photo, appNameWithLanguage);
                Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.lib_utils_permission_tip_anchor_certificate_photo, appName)");
                FragmentActivity activity = host.getActivity();
                if (activity != null) {
                    ImagePickerHelper.Builder builder = new ImagePickerHelper.Builder(activity);
                    // Camera capture is offered, crop type 1 and upload mode 1 are set, and the
                    // chosen image goes to a CompleteUploadCallback built on the host.
                    builder.showCamera = true;
                    builder.cropType = 1;
                    builder.setUploadMode(1);
                    builder.resultCallback = new CompleteUploadCallback(host);
                    builder.build().requestPickImage(string);
                }
            }
        }
    }
}
