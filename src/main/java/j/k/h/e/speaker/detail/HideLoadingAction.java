/*
 * Rx completion action that hides the loading state on the speaker list view model, which is used
 * here as a LoadingViewModel.
 */
package j.k.h.e.speaker.detail;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final SpeakerListViewModel viewModel;

    public HideLoadingAction(SpeakerListViewModel speakerListViewModel) {
        this.viewModel = speakerListViewModel;
    }

    @Override
    public final void run() {
        LoadingViewModel viewModel = this.viewModel;
        viewModel.hideLoading();
    }
}
