/*
 * Runnable that hands room info to the presenter's share controller and does nothing once the
 * presenter has no view.
 */
package app.meeting.timer;

import app.im.tim.MeetingRoom;
import rtc.api.data.RoomInfo;

/**
 * 会话存活时处理房间信息：
 * 本地视频已打开则先关闭 {@link #presenter} 的本地视频并延迟处理，否则直接交给共享控制器。
 */
public final class OpenVideoTask implements Runnable {
  private final MeetingPresenter presenter;
  private final RoomInfo roomInfo;

  public OpenVideoTask(MeetingPresenter presenter, RoomInfo roomInfo) {
    this.presenter = presenter;
    this.roomInfo = roomInfo;
  }

  @Override() public final void run() {
    MeetingPresenter presenter = this.presenter;
    RoomInfo roomInfo = this.roomInfo;
    if (presenter.hasValue()) {
      // When local video is on, it is stopped first, and postDelayed on the input view runs a
      // RoomInfoRunnable 400 ms later instead of handing the room info over at once.
      if (MeetingRoom.getInstance().meetingStatus.isOpenLocalVideo()) {
        presenter.stopLocalVideo();
        RoomInfoRunnable shareRoomInfoTask = new RoomInfoRunnable(presenter, roomInfo);
        presenter.value.getInputView().postDelayed(shareRoomInfoTask, 400L);
      } else {
        presenter.shareController.onRoomInfo(roomInfo);
      }
    }
  }
}
