package app.home.calendar.live;

import io.reactivex.functions.Action;

/**
 * Clears the loading flag that SetLoadingConsumer sets.
 */
public final class ClearLoadingAction implements Action {
    public final LiveCalendarRepository viewModel;

    public ClearLoadingAction(LiveCalendarRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.loading = false;
    }
}
