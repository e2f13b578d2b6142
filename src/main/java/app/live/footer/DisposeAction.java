/*
 * RxJava Action that, when run, calls dispose on the owning presenter's disposables.
 */
package app.live.footer;

import io.reactivex.functions.Action;

public final class DisposeAction implements Action {
    public final LiveRoomPresenter owner;

    @Override
    public final void run() {
        this.owner.disposables.dispose();
    }

    public DisposeAction(LiveRoomPresenter owner) {
        this.owner = owner;
    }
}
