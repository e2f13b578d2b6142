/*
 * Wraps the fragment's onRetry in a Runnable so a reload can be posted or scheduled to run later.
 */
package app.home.follow.speaker;

public final class FollowRefreshRunnable implements Runnable {

  public final BaseFollowListFragment owner;

  public FollowRefreshRunnable(BaseFollowListFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.onRetry();
  }
}
