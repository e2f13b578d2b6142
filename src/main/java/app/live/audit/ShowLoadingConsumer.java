/*
 * An RxJava Consumer that ignores the emitted value and calls the view model's showLoadingState,
 * but only when built with showLoading set; with false each accept does nothing.
 */
package app.live.audit;

import app.paging.LoadingViewModel;

import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer implements Consumer {
    public final boolean showLoading;
    public final AuditListViewModel owner;

    public ShowLoadingConsumer(boolean showLoading, AuditListViewModel owner) {
        this.showLoading = showLoading;
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        boolean param1 = showLoading;
        if (param1) {
            owner.showLoadingState();
        }
    }
}
