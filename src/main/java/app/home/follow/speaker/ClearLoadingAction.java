package app.home.follow.speaker;

import l.a.z.Action;

/**
 * Counterpart of SetLoadingConsumer: clears the loading flag that it set.
 */
public final class ClearLoadingAction implements Action {

  public final PagedListLoader owner;

  public ClearLoadingAction(PagedListLoader owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.loading = false;
  }
}
