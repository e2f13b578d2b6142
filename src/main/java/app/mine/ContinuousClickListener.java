/*
 * Passes each click to the notification settings activity's multiClickUtil through
 * continuousClick, so that shared helper handles any run of taps.
 */
package app.mine;

import android.view.View;

import com.selmetix.lib.active.mine.NotificationSettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ContinuousClickListener implements View.OnClickListener {
    public final NotificationSettingActivity activity;

    @Override
    public final void onClick(View view) {
        // Fails fast on a null activity before its helper is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.multiClickUtil.continuousClick();
    }

    public ContinuousClickListener(NotificationSettingActivity notificationSettingActivity) {
        this.activity = notificationSettingActivity;
    }
}
