package column.detail.ui;

/**
 * 请求结束后隐藏加载状态
 */
public final class ColumnRefreshRunnable implements l.a.z.a {

    public final ColumnDetailViewModel viewModel;

    public ColumnRefreshRunnable(ColumnDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Only hides the loading state and changes no data.
     */
    @Override
    public final void run() {
        viewModel.hideLoading();
    }
}
