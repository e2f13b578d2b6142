/*
 * Runnable, run on the UI thread by MemberListCallback, that reconciles video-share state after a
 * member-list reply. It syncs the list into the member manager, then finds the first sharing
 * member to tell a self share from someone else's. For action type 1, it resends VSHAREON for a
 * self share, or else schedules a desktop-share stop. When someone else shares, it schedules a
 * share-status requery.
 */
package app.meeting.timer;

import com.selmetix.midavex.api.MeetingRoomInfo;

import java.util.List;

import app.im.tim.MeetingMemberManager;
import app.im.tim.MeetingRoom;
import app.log.LogFacade;
import app.meeting.cases.TxDesktopShare;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.MeetingUser;

/**
 * 根据成员列表同步视频共享状态。
 */
public final class SyncShareStatusTask implements Runnable {
  private final MemberListCallback callback;
  private final List<MeetingUser> members;
  private final MeetingRoomInfo roomInfo;
  private final MeetingMember self;
  private final int actionType;

  public SyncShareStatusTask(MemberListCallback callback, List<MeetingUser> members, MeetingRoomInfo roomInfo, MeetingMember self, int actionType) {
    this.callback = callback;
    this.members = members;
    this.roomInfo = roomInfo;
    this.self = self;
    this.actionType = actionType;
  }

  @Override() public final void run() {
    MeetingPresenter presenter = callback.presenter;
    // 同步一下当前的状态
    MeetingMemberManager memberManager = MeetingRoom.getInstance().memberManager;
    if (memberManager != null) {
      memberManager.syncMembers(members);
    }
    // 解析这个消息里面的数据，查看是不是播放或者停止了播放
    boolean selfShare = false;
    boolean otherShare = false;
    // Each MeetingUser is parsed against the room, and the loop stops at the first one whose
    // isIsvshare is true, so at most one flag is set. Example: for members [A not sharing, B
    // sharing, self sharing], only otherShare becomes true.
    for (MeetingUser user : members) {
      MeetingMember member = user.parse(roomInfo);
      if (!member.isIsvshare()) continue;
      // 只看第一个正在共享的成员：判断其他人还是我在播放
      if (member.getUserId() == self.getUserId()) {
        selfShare = true;
      } else {
        otherShare = true;
      }
      break;
    }
    LogFacade.debugWithTag("SHARE_DEBUG", "doSyncVShareStatus requestAllMembers selfShare：" + (selfShare) + " otherShare: " + (otherShare));
    if (actionType == 1) {
      if (selfShare) {
        RtcMessage message = RtcMessage.create(roomInfo, "VSHAREON",
            new StringBuilder("").append(roomInfo.userId).toString(), false);
        MeetingRoom.getInstance().sendImMessage(message, null);
      } else {
        if (presenter.shareController instanceof TxDesktopShare) {
          LogFacade.debugWithTag("SHARE_DEBUG", "doSyncVShareStatus prepare to localStopShareDesktop");
          // Capture is paused at once, and StopDesktopShareTask runs 1000 ms later through the
          // input view to stop it fully and reset the share type.
          MeetingRoom.getInstance().trtcCloud.pauseScreenCapture();
          presenter.value.getInputView().postDelayed(new StopDesktopShareTask(callback), 1000);
        }
      }
    }
    // 其他人在共享时，延迟重新查询共享状态
    if (otherShare) {
      // The requery waits 1500 ms; ShowRoomTask clears shareStatusRequested before querying again.
      presenter.value.getInputView().postDelayed(new ShowRoomTask(callback, roomInfo), 1500);
    }
  }
}
