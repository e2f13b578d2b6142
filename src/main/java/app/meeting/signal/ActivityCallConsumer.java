package app.meeting.signal;

import com.selmetix.lib.common.base.MidavexBaseActivity;
import com.selmetix.midavex.meeting.monitor.W3CPrivateMeetingTestActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * The argument is cast to Disposable and otherwise unused; anything else throws
 * ClassCastException. Calls showLoading2, which ActivityCallAction undoes.
 */
public final class ActivityCallConsumer implements Consumer {
    public final W3CPrivateMeetingTestActivity activity;

    public ActivityCallConsumer(W3CPrivateMeetingTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        MidavexBaseActivity any = this.activity;
        Disposable disposable = (Disposable)obj;
        Intrinsics.checkNotNullParameter(any, "this$0");
        any.showLoading2();
    }
}
