/*
 * Clears the loader's loading flag when run, undoing what SetLoadingConsumer sets.
 */
package app.home.follow.speaker;

import io.reactivex.functions.Action;

public final class ClearLoadingAction implements Action {

  public final PagedListLoader owner;

  public ClearLoadingAction(PagedListLoader owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.setLoading(false);
  }
}
