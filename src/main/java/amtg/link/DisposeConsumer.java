/*
 * RxJava consumer that shows its LoadingView's loading indicator on any value it receives; a null
 * view makes it do nothing.
 */
package amtg.link;

import app.paging.LoadingView;

import io.reactivex.functions.Consumer;

public final class DisposeConsumer implements Consumer {

  public final LoadingView disposable;

  @Override
  public final void accept(final Object it) {
    final var loadingView = disposable;
    if (loadingView != null) {
      loadingView.showLoading2();
    }
  }

  public DisposeConsumer(final LoadingView disposable) {
    super();
    this.disposable = disposable;
  }
}
