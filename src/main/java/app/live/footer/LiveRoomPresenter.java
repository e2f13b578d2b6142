package app.live.footer;

/**
 * Adds nothing to SheetStateBase; it only binds the base to the given view model.
 */
public class LiveRoomPresenter extends SheetStateBase {

    public LiveRoomPresenter(LiveRoomViewModel viewModel) {
        super(viewModel);
    }
}
