/*
 * Marks the loader as loading when an RxJava subscription starts. The Disposable argument is
 * ignored, and ClearLoadingAction resets the flag.
 */
package app.home.follow.speaker;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class SetLoadingConsumer implements Consumer<Disposable> {

  public final PagedListLoader owner;

  public SetLoadingConsumer(PagedListLoader owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Disposable disposable) {
    owner.setLoading(true);
  }
}
