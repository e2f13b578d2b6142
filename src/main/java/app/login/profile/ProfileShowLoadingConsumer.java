/*
 * RxJava Consumer that ignores its argument and shows the profile activity's loading indicator;
 * the save request attaches it with doOnSubscribe.
 */
package app.login.profile;

import com.selmetix.midavex.login.profile.ProfileSettingActivity;

import io.reactivex.functions.Consumer;

public final class ProfileShowLoadingConsumer implements Consumer {
    public final ProfileSettingActivity activity;

    public ProfileShowLoadingConsumer(ProfileSettingActivity profileSettingActivity) {
        this.activity = profileSettingActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showLoading2();
    }
}
