package live.research;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Consumer;

/**
 * Runs when a survey request is subscribed and puts its view model into the loading state;
 * ResearchDisposeAction takes it out again.
 */
public final class ResearchDisposeConsumer implements Consumer<Object> {
    public final LoadingViewModel viewModel;

    public ResearchDisposeConsumer(LoadingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object disposable) {
        viewModel.showLoadingState();
    }
}
