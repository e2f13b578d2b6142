package column.detail.ui;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Action;

public final class ColumnFinishAction implements Action {

    public final ColumnPresenter presenter;

    public ColumnFinishAction(ColumnPresenter column_presenter) {
        this.presenter = column_presenter;
    }

    @Override
    public final void run() {
        LoadingViewModel $it = this.presenter;
        n.r.b.o_2.e($it, "this$0");
        // Unlike ColumnCompleteAction, this hides loading with no flag check.
        $it.hideLoading();
    }
}
