package app.live.follow2;

import app.paging.LoadingView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shows the loading indicator on subscribe, the same as LoadingShowConsumer. A null view is
 * skipped.
 */
public final class LoadingShowNullCheckConsumer implements Consumer<Disposable> {
    public final LoadingView loadingView;

    public LoadingShowNullCheckConsumer(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Disposable disposable) {
        LoadingView loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.showLoading2();
        }
    }
}
