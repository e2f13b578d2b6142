/*
 * An RxJava completion Action that hides the view model's loading state only when built with
 * enabled true; with false, completion leaves loading as it is.
 */
package column.detail.ui;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnCompleteAction implements Action {
    public final boolean enabled;
    public final ColumnDetailViewModel presenter;

    public ColumnCompleteAction(boolean enabled, ColumnDetailViewModel presenter) {
        this.enabled = enabled;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (enabled) {
            presenter.hideLoading();
        }
    }
}
