/*
 * Runnable that applies a publish-user result to the presenter's share state. For a video share
 * (shareStatus VSHAREON), it caches the owning member in the member manager's stats and stamps it
 * with the real share user id. It then lets the share controller handle the room info if the
 * publisher is the local user, or else starts a remote video share. For a board share (boardStatus
 * FSHAREON), it either creates the local share member or clears the presenter's localMember.
 */
package app.meeting.timer;

import com.selmetix.midavex.api.MeetingRoomInfo;

import app.im.tim.MeetingMemberManager;
import app.im.tim.MeetingRoom;
import rtc.api.data.MeetingMember;
import rtc.common.data.PublishUser;

public final class PublishUserTask implements Runnable {
  private final PublishUserCallback callback;
  private final PublishUser publishUser;
  private final MeetingRoomInfo roomInfo;

  public PublishUserTask(PublishUserCallback callback, PublishUser publishUser, MeetingRoomInfo roomInfo) {
    this.callback = callback;
    this.publishUser = publishUser;
    this.roomInfo = roomInfo;
  }

  @Override() public final void run() {
    PublishUserCallback callback = this.callback;
    PublishUser publishUser = this.publishUser;
    MeetingRoomInfo roomInfo = this.roomInfo;
    if ("VSHAREON".equals(publishUser.shareStatus)) {
      MeetingMemberManager.MemberStats stats = MeetingRoom.getInstance().memberManager.stats;
      MeetingMember owner = stats.owner;
      // The owner is looked up by the publisher's user id only when stats has none cached, and the
      // lookup result, even null, is stored back.
      if (owner == null) {
        owner = MeetingRoom.getInstance().memberManager.findMember(publishUser.userId);
        stats.owner = owner;
      }
      if (owner != null) {
        owner.setRealVShareUserId(publishUser.shareUserId);
      }
      // 发布者是否是自己
      if (publishUser.userId == roomInfo.userId) {
        callback.presenter.shareController.onRoomInfo(roomInfo);
      } else {
        callback.presenter.startVideoShare(owner, publishUser.shareUserId, roomInfo.isBigMeeting());
        // In a big meeting, a participant who is not a speaker also gets onCommand(null, true) on
        // the share controller after the share starts.
        if (roomInfo.isBigMeeting() && !roomInfo.isSpeakerRole()) {
          callback.presenter.shareController.onCommand(null, true);
        }
      }
    } else if ("FSHAREON".equals(publishUser.boardStatus)) {
      if (publishUser.userId == roomInfo.userId) {
        callback.presenter.createSelfShareMember();
      } else {
        MeetingPresenter presenter = callback.presenter;
        presenter.localMember = null;
      }
    }
  }
}
