/*
 * A shared task that closes the LiveRoomManager singleton each time it runs; it holds no state of
 * its own.
 */
package app.live.caption;

import app.live.roadshow.member.state.LiveRoomManager;

public final class RoomManagerCloseRunnable implements Runnable {
  public static final RoomManagerCloseRunnable instance = new RoomManagerCloseRunnable();

  @Override
  public final void run() {
    LiveRoomManager.getInstance().close();
  }
}
