/*
 * Applies a fetched settings snapshot. When the reply code is 0 and data is present, it writes all
 * four switches through SettingManager and refreshes the notification settings screen.
 */
package app.mine;

import com.selmetix.lib.active.mine.NotificationSettingActivity;
import com.selmetix.lib.active.mine.api.data.SettingsSwitch;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import rtc.api.netservice.ResponseBody;

public final class SettingsResponseConsumer implements Consumer {
    public final NotificationSettingActivity activity;

    @Override
    public final void accept(Object obj) {
        ResponseBody responseBody = (ResponseBody) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // An error code and empty data both leave the cache and the screen as they were.
        if (responseBody.code != 0) {
            return;
        }
        Object data = responseBody.data;
        if (data != null) {
            SettingManager settingManager = SettingManager.SettingManagerHolder.instance;
            // Recommend is set first, so a changed value posts its event before the other flags
            // are written. The other three setters always write.
            settingManager.setAcceptRecommend(((SettingsSwitch) data).isAcceptRecommend);
            settingManager.setAcceptAdvice(((SettingsSwitch) responseBody.data).isAcceptAdvice);
            settingManager.setSubscribeEmail(((SettingsSwitch) responseBody.data).isSubscribeEmail);
            settingManager.setStartSms(((SettingsSwitch) responseBody.data).isStartSms);
            // The refresh runs only after all four setters, so the screen shows the whole
            // snapshot.
            activity.refreshSwitchStates();
        }
    }

    public SettingsResponseConsumer(NotificationSettingActivity notificationSettingActivity) {
        this.activity = notificationSettingActivity;
    }
}
