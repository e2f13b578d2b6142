/*
 * Rx Consumer of the Disposable handed over at subscription; it ignores the Disposable and only
 * switches the view model into its loading state.
 */
package column.detail.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/**
 * 订阅时显示加载状态
 */
public final class ColumnLoadingConsumer2 implements Consumer<Disposable> {


    public final ColumnDetailViewModel viewModel;

    public ColumnLoadingConsumer2(ColumnDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Disposable disposable) {
        viewModel.showLoadingState();
    }
}
