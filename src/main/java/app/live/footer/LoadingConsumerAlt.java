/*
 * RxJava consumer that ignores its argument and, on each call, shows the loading state kept in the
 * presenter's expandState.
 */
package app.live.footer;

import io.reactivex.functions.Consumer;

public final class LoadingConsumerAlt implements Consumer {
    public final LiveRoomPresenter presenter;

    @Override
    public final void accept(Object obj) {
        SheetStateBase state = this.presenter;
        state.expandState.showLoadingState();
    }

    public LoadingConsumerAlt(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }
}
