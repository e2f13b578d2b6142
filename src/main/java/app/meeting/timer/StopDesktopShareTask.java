/*
 * Runnable, posted by SyncShareStatusTask after it pauses capture, that ends local desktop
 * sharing. It stops screen capture on the room's TRTCCloud when there is one and reconfigures the
 * cloud. It sets the meeting status share type to 0, pushes that status to the desktop share's
 * view, and reapplies the experimental video params to the same cloud.
 */
package app.meeting.timer;

import com.tencent.trtc.TRTCCloud;
import com.selmetix.midavex.meeting.data.MeetingStatus;

import app.im.tim.MeetingRoom;
import app.log.LogFacade;
import app.meeting.cases.TxDesktopShare;

/**
 * 停止本地桌面共享并重置共享状态。
 */
public final class StopDesktopShareTask implements Runnable {
  private final MemberListCallback callback;

  public StopDesktopShareTask(MemberListCallback callback) {
    this.callback = callback;
  }

  @Override() public final void run() {
    MeetingPresenter presenter = callback.presenter;
    // The cast needs the presenter's share controller to be a TxDesktopShare; the scheduling task
    // checks this before posting.
    TxDesktopShare desktopShare = (TxDesktopShare) presenter.shareController;
    LogFacade.debugWithTag("SHARE_DEBUG", "TxDesktopShare localStopShareDesktop ");
    TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
    if (trtcCloud != null) trtcCloud.stopScreenCapture();
    MeetingRoom.getInstance().reconfigureTrtcCloud();
    MeetingStatus status = MeetingRoom.getInstance().meetingStatus;
    status.setShareType(0);
    desktopShare.view.setMeetingStatus(status);
    MeetingRoom.getInstance().setExperimentalVideoParams(trtcCloud);
  }
}
