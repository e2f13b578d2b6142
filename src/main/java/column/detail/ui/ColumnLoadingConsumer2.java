package column.detail.ui;

import l.a.z.g_2;

/**
 * 订阅时显示加载状态
 */
public final class ColumnLoadingConsumer2 implements g_2<l.a.x.b> {


    public final ColumnDetailViewModel viewModel;

    public ColumnLoadingConsumer2(ColumnDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The disposable is ignored; this only shows the loading state when the subscription starts.
     */
    @Override
    public final void accept(l.a.x.b disposable) {
        ColumnDetailViewModel columnDetailViewModel = viewModel;
        columnDetailViewModel.showLoading();
    }
}
