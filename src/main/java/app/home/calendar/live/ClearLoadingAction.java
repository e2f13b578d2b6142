package app.home.calendar.live;

/**
 * Clears the loading flag that SetLoadingConsumer sets.
 */
public final class ClearLoadingAction implements l.a.z.a {
    public final LiveCalendarRepository viewModel;

    public ClearLoadingAction(LiveCalendarRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.loading = false;
    }
}
