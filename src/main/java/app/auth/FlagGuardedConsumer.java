/*
 * RxJava consumer that ignores the item it receives and shows the loading view, unless silent is
 * set or no view was given.
 */
package app.auth;

import app.paging.LoadingView;

import io.reactivex.functions.Consumer;

public final class FlagGuardedConsumer implements Consumer {
    public final boolean silent;
    public final LoadingView loadingView;

    public FlagGuardedConsumer(boolean silent, LoadingView loadingView) {
        this.silent = silent;
        this.loadingView = loadingView;
    }

    @Override
    public final void accept(Object obj) {
        boolean silent = this.silent;
        LoadingView loadingView = this.loadingView;
        // A silent instance or a missing view makes the call do nothing.
        if (!silent && loadingView != null) {
            loadingView.showLoading2();
        }
    }
}
