/*
 * A Consumer that receives an RxJava subscription's Disposable and then shows the notification
 * settings activity's loading indicator through showLoading2.
 */
package app.mine;

import com.selmetix.lib.active.mine.NotificationSettingActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class HideLoadingConsumer implements Consumer {
    public final NotificationSettingActivity activity;

    public HideLoadingConsumer(NotificationSettingActivity notificationSettingActivity) {
        this.activity = notificationSettingActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a Disposable, as doOnSubscribe supplies; any other type throws
        // ClassCastException. The Disposable itself is not kept.
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showLoading2();
    }
}
