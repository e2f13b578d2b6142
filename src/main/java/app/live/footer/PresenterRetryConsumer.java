/*
 * Casts each received value to Disposable and puts the live room view model into its loading
 * state.
 */
package app.live.footer;

import app.paging.LoadingViewModel;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class PresenterRetryConsumer implements Consumer {
  public final LiveRoomViewModel presenter;

  public PresenterRetryConsumer(LiveRoomViewModel liveRoomViewModel) {
    this.presenter = liveRoomViewModel;
  }

  @Override
  public final void accept(Object obj) {
    LoadingViewModel viewModel = this.presenter;
    // A non-Disposable input throws here, and the loading state is not shown.
    Disposable disposable = (Disposable) obj;
    viewModel.showLoadingState();
  }
}
