package column.detail.ui;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnCompleteAction implements Action {
    public final boolean enabled;
    public final ColumnDetailViewModel presenter;

    public ColumnCompleteAction(boolean z, ColumnDetailViewModel column_presenter) {
        this.enabled = z;
        this.presenter = column_presenter;
    }

    @Override
    public final void run() {
        boolean z = this.enabled;
        LoadingViewModel $it = this.presenter;
        Intrinsics.checkNotNullParameter($it, "this$0");
        // Loading is hidden only when the flag is true, which mirrors ColumnSubscribeConsumer
        // showing it under its own flag.
        if (z) {
            $it.hideLoading();
        }
    }
}
