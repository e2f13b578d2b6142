package column.detail.ui;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/** 订阅开始时按需显示加载状态*/
public final class ColumnSubscribeConsumer implements Consumer {
    public final boolean enabled;
    public final ColumnDetailViewModel presenter;

    public ColumnSubscribeConsumer(boolean enabled, ColumnDetailViewModel presenter) {
        this.enabled = enabled;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        //为 true 时显示加载状态
        // The Disposable is unused. With the flag false the call does nothing and leaves any
        // current loading state as it is.
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (enabled) {
            presenter.showLoadingState();
        }
    }
}
