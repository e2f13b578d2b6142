package app.home.calendar.live;

import io.reactivex.functions.Consumer;

/**
 * Sets the loading flag for any value and ignores the value.
 */
public final class SetLoadingConsumer implements Consumer {
    public final LiveCalendarRepository viewModel;

    public SetLoadingConsumer(LiveCalendarRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        viewModel.loading = true;
    }
}
