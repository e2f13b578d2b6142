/*
 * RxJava Action that hides the profile activity's loading indicator; the save request attaches it
 * through doFinally, so it runs after success, error or disposal.
 */
package app.login.profile;

import com.selmetix.midavex.login.profile.ProfileSettingActivity;

import io.reactivex.functions.Action;

public final class ProfileDismissAction implements Action {
    public final ProfileSettingActivity activity;

    public ProfileDismissAction(ProfileSettingActivity profileSettingActivity) {
        this.activity = profileSettingActivity;
    }

    @Override
    public final void run() {
        activity.dismissLoading2();
    }
}
