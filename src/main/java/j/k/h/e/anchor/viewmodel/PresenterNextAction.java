/*
 * An RxJava Consumer that ignores each value it receives and asks the given AnchorViewModel,
 * through its LoadingViewModel type, to show its loading state.
 */
package j.k.h.e.anchor.viewmodel;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Consumer;

public final class PresenterNextAction implements Consumer {
    public final AnchorViewModel presenter;

    @Override
    public final void accept(Object obj) {
        LoadingViewModel viewModel = this.presenter;
        viewModel.showLoadingState();
    }

    public PresenterNextAction(AnchorViewModel anchorViewModel) {
        this.presenter = anchorViewModel;
    }
}
