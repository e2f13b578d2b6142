package app.home.calendar.live;

/**
 * Sets the loading flag for any value and ignores the value.
 */
public final class SetLoadingConsumer implements l.a.z.g_2 {
    public final LiveCalendarRepository viewModel;

    public SetLoadingConsumer(LiveCalendarRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        viewModel.loading = true;
    }
}
