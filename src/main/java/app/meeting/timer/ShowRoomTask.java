/*
 * Runnable, scheduled by SyncShareStatusTask, that reaches the presenter through the member-list
 * callback, clears its shareStatusRequested flag and then runs queryShareStatus for the stored
 * room.
 */
package app.meeting.timer;

import com.selmetix.midavex.api.MeetingRoomInfo;

/**
 * 重置共享状态的请求标记后，重新查询共享状态。
 */
public final class ShowRoomTask implements Runnable {
  private final MemberListCallback callback;
  private final MeetingRoomInfo roomInfo;

  public ShowRoomTask(MemberListCallback callback, MeetingRoomInfo roomInfo) {
    this.callback = callback;
    this.roomInfo = roomInfo;
  }

  @Override() public final void run() {
    MeetingPresenter presenter = callback.presenter;
    presenter.shareStatusRequested = false;
    MeetingPresenter.queryShareStatus(presenter, roomInfo);
  }
}
