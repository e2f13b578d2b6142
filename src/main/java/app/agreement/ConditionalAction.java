package app.agreement;

import app.paging.LoadingView;
import io.reactivex.functions.Action;

/**
 * RxJava Action that hides the loading view, as the counterpart of ConditionalConsumer, which
 * shows it. It acts only when loading was requested and a view was supplied.
 */
public final class ConditionalAction implements Action {
    public final boolean showLoading;
    public final LoadingView loadingView;

    public ConditionalAction(boolean showLoading, LoadingView loadingView) {
        this.showLoading = showLoading;
        this.loadingView = loadingView;
    }

    @Override
    public final void run() {
        boolean showLoading = this.showLoading;
        LoadingView loadingView = this.loadingView;
        // If the flag is false or the view is null, run does nothing.
        if (!showLoading || loadingView == null) {
            return;
        }
        loadingView.dismissLoading2();
    }
}
