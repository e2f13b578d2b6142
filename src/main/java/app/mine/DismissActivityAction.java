/*
 * An RxJava Action that calls dismissLoading2 on the notification settings activity when run,
 * hiding its loading indicator.
 */
package app.mine;

import com.selmetix.lib.active.mine.NotificationSettingActivity;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class DismissActivityAction implements Action {
    public final NotificationSettingActivity activity;

    public DismissActivityAction(NotificationSettingActivity notificationSettingActivity) {
        this.activity = notificationSettingActivity;
    }

    @Override
    public final void run() {
        // Fails fast on a null activity before touching it.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.dismissLoading2();
    }
}
