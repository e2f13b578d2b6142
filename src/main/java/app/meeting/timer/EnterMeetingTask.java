/*
 * Runnable that completes entering a meeting once the room info has been fetched. It runs only
 * while the presenter still holds a view. A non-null room info is merged with the enter info,
 * posted to the view model and shown. The MeetingRoom singleton is then reset, registered with
 * RoomManager, given listeners and the room info, and asked to fetch details with a login
 * callback. A null room info finishes the join page instead.
 */
package app.meeting.timer;

import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.midavex.api.MeetingRoomInfo;

import app.im.tim.EnterRoomLoginCallback;
import app.im.tim.MeetingRoom;
import app.meeting.monitor.MembersRtcListener;
import meeting.view.contract.JoinSheetView;
import rtc.meeting.RoomManager;

/**
 * set room info to app meeting info
 * and join the room.
 */
public final class EnterMeetingTask implements Runnable {
  private final MeetingPresenter.PresenterCallback presenterCallback;
  private final MeetingRoomInfo roomInfo;
  private final EnterInfo enterInfo;

  /**
   * 更新房间信息并加入房间。
   *
   * @param presenterCallback presenter callback
   * @param roomInfo          the room info
   * @param enterInfo         the enter info
   */
  public EnterMeetingTask(MeetingPresenter.PresenterCallback presenterCallback, MeetingRoomInfo roomInfo, EnterInfo enterInfo) {
    this.presenterCallback = presenterCallback;
    this.roomInfo = roomInfo;
    this.enterInfo = enterInfo;
  }

  @Override() public final void run() {
    MeetingPresenter.PresenterCallback presenterCallback = this.presenterCallback;
    MeetingRoomInfo roomInfo = this.roomInfo;
    EnterInfo enterInfo = this.enterInfo;
    MeetingPresenter presenter = presenterCallback.presenter;
    // If the presenter no longer holds a view, the task does nothing at all, not even finishing
    // the page.
    if (presenter.hasValue()) {
      JoinSheetView joinSheetView = (JoinSheetView) presenterCallback.presenter.value;
      // 获取到房间后，更新房间信息
      if (roomInfo != null) {
        roomInfo.addEnterInfo(enterInfo);
        presenterCallback.presenter.viewModel.roomInfo.postValue(roomInfo);
        joinSheetView.showRoomInfo(roomInfo, 0);
        MeetingRoom.addListener(presenterCallback.presenter.meetingListener);
        MeetingRoom rtcRoom = MeetingRoom.getInstance();
        // 重置信息
        rtcRoom.resetMeetingStatus();
        // RoomManager is pointed at the singleton only after its meeting status has been reset,
        // and before the member listener is added.
        RoomManager.SingletonHolder.INSTANCE.setRoom(rtcRoom);
        MeetingRoom.addListener(new MembersRtcListener());
        // The room info is assigned to the room before fetchDetails starts, and the same object is
        // passed to the login callback.
        rtcRoom.roomInfo = roomInfo;
        rtcRoom.imClient.fetchDetails(roomInfo, new EnterRoomLoginCallback(rtcRoom, roomInfo));
      } else {
        joinSheetView.finishPage();
      }
    }
  }
}
