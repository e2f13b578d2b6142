package live.research;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Consumer;

/**
 * Runs when a survey request is subscribed and puts its view model into the loading state;
 * ResearchHideLoadingAction takes it out again.
 */
public final class ResearchShowLoadingConsumer implements Consumer<Object> {
    public final LoadingViewModel viewModel;

    public ResearchShowLoadingConsumer(LoadingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object disposable) {
        viewModel.showLoadingState();
    }
}
