/*
 * Starts picking an image for the detail description when the photo button is clicked and the
 * fragment is not locked. It first hides the soft keyboard from the etTitle field. It then builds
 * an ImagePickerHelper with the camera shown and an AnchorDetailCallback to receive the result.
 * Finally it requests the image with a permission tip naming the app.
 */
package app.anchor.certificate;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blankj.utilcode.util.AppUtils;
import com.selmetix.lib.active.certificate.AnchorCertificateDetailFragment;

import app.picker.ImagePickerHelper;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class DetailPhotoClickListener implements View.OnClickListener {
    public final AnchorCertificateDetailFragment fragment;

    @Override
    public final void onClick(View v) {
        final AnchorCertificateDetailFragment fragment = this.fragment;
        final int defaultState = AnchorCertificateDetailFragment.defaultState;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // DetailStateObserver sets isEditing to true when the page is locked, and the click then
        // does nothing.
        if(!fragment.isEditing) {
            View view = fragment.getView();
            EditText mEditText = (EditText) (view == null ? null : view.findViewById(ViewIds.etTitle));
            Context activity = fragment.getActivity();
            // Keyboard hiding is skipped when the fragment has no activity, but picking can still
            // go ahead below.
            if (activity != null) {
                // hideSoftInputFromWindow with flags 0 uses etTitle's window token to close the
                // keyboard for that window.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }

            Context ctx = fragment.getContext();
            // Without a context nothing is picked, because the tip string cannot be resolved.
            if (ctx != null) {
                String appName = AppUtils.getAppName();
                // The tip is formatted with the app name returned by AppUtils.getAppName.
                String tipContent = ctx.getString(ResourceIds.lib_utils_permission_tip_anchor_certificate_photo, appName);
                Intrinsics.checkNotNullExpressionValue(tipContent, "ctx.getString(R.string.lib_utils_permission_tip_anchor_certificate_photo, appName)");
                ImagePickerHelper.Builder builder = new ImagePickerHelper.Builder(fragment.getActivity());
                builder.showCamera = true;
                builder.setUploadMode(1);
                AnchorDetailCallback resultCallback = new AnchorDetailCallback(fragment);
                // The callback is assigned before build(), so the built helper carries it.
                builder.resultCallback = resultCallback;
                ImagePickerHelper helper = builder.build();
                // requestPickImage receives the tip text to present with the permission request.
                helper.requestPickImage(tipContent);
            }
        }
    }

    public DetailPhotoClickListener(AnchorCertificateDetailFragment anchorCertificateDetailFragment) {
        super();
        this.fragment = anchorCertificateDetailFragment;
    }
}
