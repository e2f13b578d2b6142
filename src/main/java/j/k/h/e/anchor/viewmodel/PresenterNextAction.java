package j.k.h.e.anchor.viewmodel;

import app.paging.LoadingViewModel;

/**
 * Shows the presenter's loading indicator on each accepted value.
 */
public final class PresenterNextAction implements l.a.z.g_2 {
    public final AnchorViewModel presenter;

    @Override
    public final void accept(Object obj) {
        LoadingViewModel viewModel = this.presenter;
        viewModel.showLoading();
    }

    public PresenterNextAction(AnchorViewModel anchorViewModel) {
        this.presenter = anchorViewModel;
    }
}
