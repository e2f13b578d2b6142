package app.live.footer;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Binds SheetStateBase to the given view model and keeps the room's running requests.
 */
public class LiveRoomPresenter extends SheetStateBase {

    /** The requests in flight (the column subscription's); disposed together when one ends. */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public LiveRoomPresenter(LiveRoomViewModel viewModel) {
        super(viewModel);
    }
}
