package app.meeting.signal;

import com.selmetix.lib.common.base.MidavexBaseActivity;
import com.selmetix.midavex.meeting.monitor.W3CPrivateMeetingTestActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * The argument is cast to Disposable and otherwise unused; anything else throws
 * ClassCastException. Calls showLoading2, which HideLoadingAction undoes.
 */
public final class ShowLoadingConsumer implements Consumer {
    public final W3CPrivateMeetingTestActivity activity;

    public ShowLoadingConsumer(W3CPrivateMeetingTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        MidavexBaseActivity activity = this.activity;
        Disposable disposable = (Disposable)obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showLoading2();
    }
}
