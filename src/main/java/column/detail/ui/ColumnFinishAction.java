package column.detail.ui;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnFinishAction implements Action {

    public final ColumnDetailViewModel presenter;

    public ColumnFinishAction(ColumnDetailViewModel column_presenter) {
        this.presenter = column_presenter;
    }

    @Override
    public final void run() {
        LoadingViewModel $it = this.presenter;
        Intrinsics.checkNotNullParameter($it, "this$0");
        // Unlike ColumnCompleteAction, this hides loading with no flag check.
        $it.hideLoading();
    }
}
