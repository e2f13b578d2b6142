package app.live.follow2;

import app.paging.LoadingView;

import io.reactivex.functions.Action;

/**
 * Hides the loading indicator, the same as LoadingDismissAction. A null view is skipped.
 */
public final class LoadingDismissNullCheckAction implements Action {
    public final LoadingView loadingView;

    public LoadingDismissNullCheckAction(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        LoadingView loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.dismissLoading2();
        }
    }
}
