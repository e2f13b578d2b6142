package j.k.h.e.anchor.viewmodel;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Action;

/**
 * Hides the presenter's loading indicator when run.
 */
public final class PresenterCompleteAction2 implements Action {
    public final AnchorViewModel presenter;

    @Override
    public final void run() {
        LoadingViewModel viewModel = this.presenter;
        viewModel.hideLoading();
    }

    public PresenterCompleteAction2(AnchorViewModel anchorViewModel) {
        this.presenter = anchorViewModel;
    }
}
