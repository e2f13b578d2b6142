package app.live.follow2;

import app.paging.LoadingView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shows the loading indicator on subscribe, the same as LoadingStopConsumer. A null view is
 * skipped.
 */
public final class LoadingStopNullCheckConsumer implements Consumer<Disposable> {
    public final LoadingView loadingView;

    public LoadingStopNullCheckConsumer(LoadingView loadingView) {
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
