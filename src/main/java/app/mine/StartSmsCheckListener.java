/*
 * Saves the SMS switch's new value through the activity's saveSwitch under the key isStartSms, but
 * only when it differs from the value cached in SettingManager.
 */
package app.mine;

import android.widget.CompoundButton;

import com.selmetix.lib.active.mine.NotificationSettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StartSmsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettingActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SettingManager settingManager = SettingManager.SettingManagerHolder.instance;
        // Equal values are skipped. Setting the switch to the cached state, for example true while
        // the cache is true, starts no save.
        if (settingManager.getStartSms() != isChecked) {
            activity.saveSwitch("isStartSms", isChecked);
        }
    }

    public StartSmsCheckListener(NotificationSettingActivity notificationSettingActivity) {
        this.activity = notificationSettingActivity;
    }
}
