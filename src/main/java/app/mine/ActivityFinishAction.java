/*
 * Runs as an RxJava Action that hides the notification settings screen's loading indicator by
 * calling dismissLoading2.
 */
package app.mine;

import com.selmetix.lib.active.mine.NotificationSettingActivity;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityFinishAction implements Action {
    public final NotificationSettingActivity activity;

    public ActivityFinishAction(NotificationSettingActivity notificationSettingActivity) {
        this.activity = notificationSettingActivity;
    }

    @Override
    public final void run() {
        // Throws if the activity reference is null, so build this only with a live activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.dismissLoading2();
    }
}
