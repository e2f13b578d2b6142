package app.agreement;

import app.paging.LoadingView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that receives a Disposable and shows the loading view, but only when loading was
 * requested and a view is present. ConditionalAction hides the same view again.
 */
public final class ConditionalConsumer implements Consumer {
    public final boolean showLoading;
    public final LoadingView loadingView;

    public ConditionalConsumer(boolean showLoading, LoadingView loadingView) {
        this.showLoading = showLoading;
        this.loadingView = loadingView;
    }

    @Override
    public final void accept(Object obj) {
        boolean showLoading = this.showLoading;
        LoadingView loadingView = this.loadingView;
        // The cast means every accepted value must be a Disposable; any other type throws
        // ClassCastException.
        Disposable disposable = (Disposable) obj;
        if (!showLoading || loadingView == null) {
            return;
        }
        loadingView.showLoading2();
    }
}
