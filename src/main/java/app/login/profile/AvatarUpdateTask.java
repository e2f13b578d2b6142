/*
 * Shows a newly chosen avatar on the profile screen. It stores the url on the activity, where
 * ProfileSaveClickListener later reads it for the update request. It then clears the frame
 * background, loads the image into the image view with Glide and makes the view visible.
 */
package app.login.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.login.profile.ProfileSettingActivity;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.login2.StringIds;
import app.res.common.ViewIds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class AvatarUpdateTask implements Runnable {
    public final ProfileSettingActivity activity;
    public final String data;

    public AvatarUpdateTask(ProfileSettingActivity profileSettingActivity, String str) {
        this.activity = profileSettingActivity;
        this.data = str;
    }

    @Override
    public final void run() {
        activity.avatarUrl = data;
        ((FrameLayout) activity.findViewById(ViewIds.ly_img)).setBackground(null);
        RequestBuilder requestBuilder = Glide.with(activity).asDrawable();
        requestBuilder = requestBuilder.load(data);
        // The transform call applies a center crop and then rounded corners of 10 dp, which dp2px
        // turns into pixels; at a density of 3 that is 30 px.
        RequestBuilder transformedBuilder = (RequestBuilder) requestBuilder.centerCrop()
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(10.0F)));
        transformedBuilder.into((ImageView) activity.findViewById(ViewIds.img));
        ((ImageView) activity.findViewById(ViewIds.img)).requestLayout();
        ((ImageView) activity.findViewById(ViewIds.img)).setVisibility(View.VISIBLE);
        // avatarUrl was just set to data, so the review toast shows only when a non-empty url
        // arrived; an empty one still clears the background and shows the view.
        if (!TextUtils.isEmpty(activity.avatarUrl)) {
            PUIToast.showLongToast(StringIds.login_register_avatar_admin_review);
        }
    }
}
