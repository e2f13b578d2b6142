/*
 * Opens the image picker from the profile screen when clicked, showing the avatar permission tip.
 * It uses camera capture, crop type 1, upload mode 2 and max size 160, and sends the picked result
 * to a ProfileCallback for the same activity.
 */
package app.login.profile;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.selmetix.midavex.login.profile.ProfileSettingActivity;

import app.login2.StringIds;
import app.picker.ImagePickerHelper;

public final class AvatarPickClickListener implements View.OnClickListener {
    public final ProfileSettingActivity activity;

    public AvatarPickClickListener(ProfileSettingActivity profileSettingActivity) {
        this.activity = profileSettingActivity;
    }

    @Override
    public final void onClick(View v) {
        String text = activity.getString(StringIds.lib_utils_permission_tip_avatar_photo, AppUtils.getAppName());
        ImagePickerHelper.Builder builder = new ImagePickerHelper.Builder(activity);
        builder.cropType = 1;
        builder.showCamera = true;
        builder.maxSize = 160;
        builder.resultCallback = new ProfileCallback(activity);
        builder.setUploadMode(2);
        builder.build().requestPickImage(text);
    }

}
