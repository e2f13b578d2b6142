/*
 * An RxJava finishing Action that always hides the view model's loading state, with no flag to opt
 * out, unlike ColumnCompleteAction.
 */
package column.detail.ui;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnFinishAction implements Action {

    public final ColumnDetailViewModel presenter;

    public ColumnFinishAction(ColumnDetailViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.hideLoading();
    }
}
