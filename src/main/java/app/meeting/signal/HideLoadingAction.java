/*
 * Wraps the activity's dismissLoading2 call as an RxJava Action, so a stream can end the loading
 * state without holding the activity itself.
 */
package app.meeting.signal;

import com.selmetix.lib.common.base.MidavexBaseActivity;
import com.selmetix.midavex.meeting.monitor.W3CPrivateMeetingTestActivity;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs with ShowLoadingConsumer: that one calls showLoading2, this one calls dismissLoading2.
 */
public final class HideLoadingAction implements Action {
    public final W3CPrivateMeetingTestActivity activity;

    public HideLoadingAction(W3CPrivateMeetingTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Held as the base activity type, where dismissLoading2 is reached.
        MidavexBaseActivity activity = this.activity;
        // Throws NullPointerException before dismissLoading2 runs if the constructor was given
        // null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.dismissLoading2();
    }
}
