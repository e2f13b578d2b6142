/*
 * Wraps a Callback2 so that success first pushes the room manager's current room info to every
 * registered listener and then forwards the data; errors pass through unchanged.
 */
package app.live.roadshow.member.state;

import rtc.meeting.Callback2;

public class RoomCallbackWrapper implements Callback2 {
  public final LiveRoomManager presenter;
  public final Callback2 callback;

  public RoomCallbackWrapper(LiveRoomManager presenter, Callback2 cb) {
    this.presenter = presenter;
    this.callback = cb;
  }

  @Override
  public void onError(String tag, int code, String error) {
    callback.onError(tag, code, error);
  }

  @Override
  public void onSuccess(Object data) {
    for (LiveRoomListener item : presenter.listeners) {
      item.onRoomInfo(presenter.getRoomInfo());
    }
    callback.onSuccess(data);
  }

}
