package app.live.caption;

import app.live.roadshow.member.state.LiveRoomManager;

/**
 * Stateless, so one shared instance closes the room manager for every caller.
 */
public final class SingletonReleaseRunnable implements Runnable {
  public static final SingletonReleaseRunnable instance = new SingletonReleaseRunnable();

  @Override
  public final void run() {
    LiveRoomManager.getInstance().close();
  }
}
