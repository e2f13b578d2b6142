/*
 * RxJava action that, each time it runs, hides the loading state held in the presenter's
 * expandState.
 */
package app.live.footer;

import io.reactivex.functions.Action;

public final class CompletionAction implements Action {
    public final LiveRoomPresenter presenter;

    @Override
    public final void run() {
        this.presenter.expandState.hideLoading();
    }

    public CompletionAction(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }
}
