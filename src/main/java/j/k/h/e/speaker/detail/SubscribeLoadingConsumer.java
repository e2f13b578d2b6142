package j.k.h.e.speaker.detail;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Consumer;

/**
 * Rx Consumer that shows the loading indicator. The emitted value is ignored.
 */
public final class SubscribeLoadingConsumer implements Consumer {
    public final SpeakerListViewModel viewModel;

    public SubscribeLoadingConsumer(SpeakerListViewModel speakerListViewModel) {
        this.viewModel = speakerListViewModel;
    }

    @Override
    public final void accept(Object obj) {
        LoadingViewModel viewModel = this.viewModel;
        viewModel.showLoadingState();
    }
}
