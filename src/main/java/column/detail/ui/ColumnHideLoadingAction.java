/*
 * Rx Action that clears the view model's loading state through hideLoading whenever the stream
 * invokes it.
 */
package column.detail.ui;

import io.reactivex.functions.Action;

/**
 * 请求结束后隐藏加载状态
 */
public final class ColumnHideLoadingAction implements Action {

    public final ColumnDetailViewModel viewModel;

    public ColumnHideLoadingAction(ColumnDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.hideLoading();
    }
}
