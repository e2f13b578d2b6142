package app.login.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.util.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.login.profile.ProfileSettingActivity;

import j.c.a.k.s.c.i_2;
import j.c.a.k.s.c.w;
import app.login2.StringIds;
import app.login.ViewIds;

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
        j.c.a.f_2 requestBuilder = j.c.a.b.g(activity).k();
        requestBuilder.G = data;
        requestBuilder.K = true;
        j.c.a.f_2 transformedBuilder = requestBuilder.s(DownsampleStrategy.c, new i_2())
                .r(new w(SizeUtils.dp2px(10.0F)), true);
        transformedBuilder.A((ImageView) activity.findViewById(ViewIds.img));
        ((ImageView) activity.findViewById(ViewIds.img)).requestLayout();
        ((ImageView) activity.findViewById(ViewIds.img)).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(activity.avatarUrl)) {
            PUIToast.showLongToast(StringIds.login_register_avatar_admin_review);
        }
    }
}
