/*
 * RxJava action that hides the loading view, with the same silent and null guard as
 * FlagGuardedConsumer.
 */
package app.auth;

import app.paging.LoadingView;
import io.reactivex.functions.Action;

public final class FlagGuardedRunnable implements Action {
    public final boolean silent;
    public final LoadingView loadingView;

    public FlagGuardedRunnable(boolean silent, LoadingView loadingView) {
        this.silent = silent;
        this.loadingView = loadingView;
    }

    @Override
    public final void run() {
        boolean silent = this.silent;
        LoadingView loadingView = this.loadingView;
        // When silent is true or no view was given, run does nothing.
        if (!silent && loadingView != null) {
            loadingView.dismissLoading2();
        }
    }
}
