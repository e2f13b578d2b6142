package app.live.audit;

import app.paging.LoadingViewModel;

import l.a.z.g_2;

/**
 * Shows the loading state on each item only when built with showLoading true. Otherwise it does
 * nothing.
 */
public final class ShowLoadingConsumer implements g_2 {
    public final boolean showLoading;
    public final AuditViewModel owner;

    public ShowLoadingConsumer(boolean showLoading, AuditViewModel owner) {
        this.showLoading = showLoading;
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        boolean param1 = showLoading;
        LoadingViewModel this$0 = owner;
        if (param1) {
            this$0.showLoadingState();
        }
    }
}
