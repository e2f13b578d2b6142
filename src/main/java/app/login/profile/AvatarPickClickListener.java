package app.login.profile;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.selmetix.midavex.login.profile.ProfileSettingActivity;

import app.login2.StringIds;
import app.picker.ImagePickerBuilder;

public final class AvatarPickClickListener implements View.OnClickListener {
    public final ProfileSettingActivity activity;

    public AvatarPickClickListener(ProfileSettingActivity profileSettingActivity) {
        this.activity = profileSettingActivity;
    }

    @Override
    public final void onClick(View v) {
        String text = activity.getString(StringIds.lib_utils_permission_tip_avatar_photo, AppUtils.getAppName());
        ImagePickerBuilder builder = new ImagePickerBuilder(activity);
        builder.cropType = 1;
        builder.showCamera = true;
        builder.maxSize = 160;
        builder.resultCallback = new AvatarPickCallback(activity);
        builder.setUploadMode(2);
        builder.build().requestPickImage(text);
    }

}
