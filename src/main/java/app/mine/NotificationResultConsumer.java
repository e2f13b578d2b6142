/*
 * Handles the server reply to a single notification switch update. On code 0 it copies the sent
 * value into SettingManager under the named key, then refreshes the activity's switches.
 */
package app.mine;

import com.selmetix.lib.active.mine.NotificationSettingActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import rtc.api.netservice.ResponseBody;

public final class NotificationResultConsumer implements Consumer {
    public final String key;
    public final boolean enabled;
    public final NotificationSettingActivity activity;

    @Override
    public final void accept(Object obj) {
        ResponseBody responseBody = (ResponseBody) obj;
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A nonzero code returns before any refresh, so the cache keeps its old value and the
        // screen is not redrawn from it.
        if (responseBody.code != 0) {
            return;
        }
        // An unknown key updates nothing but still refreshes the switches. For example, key
        // isAcceptRecommend with enabled false clears that flag and posts a change event.
        switch (key) {
            case "isAcceptRecommend":
                SettingManager.SettingManagerHolder.instance.setAcceptRecommend(enabled);
                break;
            case "isAcceptAdvice":
                SettingManager.SettingManagerHolder.instance.setAcceptAdvice(enabled);
                break;
            case "isSubscribeEmail":
                SettingManager.SettingManagerHolder.instance.setSubscribeEmail(enabled);
                break;
            case "isStartSms":
                SettingManager.SettingManagerHolder.instance.setStartSms(enabled);
                break;
        }
        activity.refreshSwitchStates();
    }

    public NotificationResultConsumer(String key, boolean enabled, NotificationSettingActivity notificationSettingActivity) {
        this.key = key;
        this.enabled = enabled;
        this.activity = notificationSettingActivity;
    }
}
