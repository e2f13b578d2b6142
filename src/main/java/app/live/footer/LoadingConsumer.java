/*
 * RxJava consumer that shows the loading state held in the presenter's expandState for any value
 * it accepts; the value is ignored.
 */
package app.live.footer;

import io.reactivex.functions.Consumer;

public final class LoadingConsumer implements Consumer {
    public final LiveRoomPresenter presenter;

    @Override
    public final void accept(Object obj) {
        SheetStateBase state = this.presenter;
        state.expandState.showLoadingState();
    }

    public LoadingConsumer(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }
}
