package live.research;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Action;

/**
 * Runs when a survey request ends, whether it succeeded, failed or was disposed, and ends the
 * loading state that ResearchShowLoadingConsumer began.
 */
public final class ResearchHideLoadingAction implements Action {
    public final LoadingViewModel viewModel;

    public ResearchHideLoadingAction(LoadingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.hideLoading();
    }
}
