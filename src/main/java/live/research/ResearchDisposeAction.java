package live.research;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Action;

/**
 * Runs when a survey request ends, whether it succeeded, failed or was disposed, and ends the
 * loading state that ResearchDisposeConsumer began.
 */
public final class ResearchDisposeAction implements Action {
    public final LoadingViewModel viewModel;

    public ResearchDisposeAction(LoadingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.hideLoading();
    }
}
