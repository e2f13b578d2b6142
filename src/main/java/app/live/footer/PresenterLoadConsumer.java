/*
 * Casts each received value to Disposable and switches the live room view model into its loading
 * state.
 */
package app.live.footer;

import app.paging.LoadingViewModel;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class PresenterLoadConsumer implements Consumer {
  public final LiveRoomViewModel presenter;

  public PresenterLoadConsumer(LiveRoomViewModel liveRoomViewModel) {
    this.presenter = liveRoomViewModel;
  }

  @Override
  public final void accept(Object obj) {
    LoadingViewModel viewModel = this.presenter;
    // A non-Disposable input fails this cast before the loading state is shown.
    Disposable disposable = (Disposable) obj;
    viewModel.showLoadingState();
  }
}
