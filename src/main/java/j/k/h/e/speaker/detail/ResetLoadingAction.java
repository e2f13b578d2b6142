/*
 * Rx action that clears the needs-refresh flag on the speaker list view model only when built with
 * reset true; built with false, running it does nothing.
 */
package j.k.h.e.speaker.detail;

import io.reactivex.functions.Action;

public final class ResetLoadingAction implements Action {
    public final boolean reset;
    public final SpeakerListViewModel viewModel;

    public ResetLoadingAction(boolean reset, SpeakerListViewModel speakerListViewModel) {
        this.reset = reset;
        this.viewModel = speakerListViewModel;
    }

    @Override
    public final void run() {
        if (this.reset) {
            this.viewModel.setNeedsRefresh(false);
        }
    }
}
