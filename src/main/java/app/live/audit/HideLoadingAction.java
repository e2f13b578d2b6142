/*
 * An RxJava Action that calls the view model's hideLoading when run, but only if it was built with
 * hideOnComplete set; with false, running it does nothing.
 */
package app.live.audit;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final boolean hideOnComplete;
    public final AuditListViewModel owner;

    public HideLoadingAction(boolean hideOnComplete, AuditListViewModel owner) {
        this.hideOnComplete = hideOnComplete;
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean param = hideOnComplete;
        if (param) {
            owner.hideLoading();
        }
    }
}
