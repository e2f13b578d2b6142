/*
 * RxJava Action that calls dismissLoading2 on the held LoadingView when run. A null view is
 * skipped, so it can be built without a host view.
 */
package app.live.follow2;

import app.paging.LoadingView;

import io.reactivex.functions.Action;

public final class LoadingDismissAction implements Action {
    public final LoadingView loadingView;

    public LoadingDismissAction(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        if (loadingView != null) {
            loadingView.dismissLoading2();
        }
    }
}
