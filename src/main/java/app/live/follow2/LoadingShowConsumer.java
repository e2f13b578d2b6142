/*
 * RxJava Consumer that takes a subscription's Disposable, ignores it, and calls showLoading2 on
 * the held LoadingView. A null view makes it do nothing.
 */
package app.live.follow2;

import app.paging.LoadingView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class LoadingShowConsumer implements Consumer<Disposable> {
    public final LoadingView loadingView;

    public LoadingShowConsumer(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Disposable disposable) {
        if (loadingView != null) {
            loadingView.showLoading2();
        }
    }
}
