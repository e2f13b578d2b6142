/*
 * Reporter for a member-list request. It keeps the presenter, the room info, the local member and
 * an action type so the returned list can be synced on the UI thread. call hands the MeetingUser
 * list, together with those values, to a SyncShareStatusTask run through
 * ThreadUtils.runOnUiThread. The other methods delegate to CallbacksKt helpers. The presenter
 * field is package-visible because the sync, stop-share and requery tasks reach the presenter
 * through this callback.
 */
package app.meeting.timer;

import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.api.MeetingRoomInfo;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import rtc.api.data.MeetingMember;
import rtc.api.data.MeetingUser;
import rtc.api.data.ResponseMemberListData;

/**
 * 成员列表的回调。
 */
public class MemberListCallback implements Reporter {
  final MeetingPresenter presenter;
  private final MeetingRoomInfo roomInfo;
  /**
   * SyncShareStatusTask compares this member's user id with the first sharing member's to tell a
   * self share from someone else's.
   */
  private final MeetingMember member;
  /**
   * Passed through unchanged. SyncShareStatusTask resends VSHAREON or stops the desktop share only
   * when this equals 1.
   */
  private final int type;

  public MemberListCallback(MeetingPresenter presenter, MeetingRoomInfo roomInfo, MeetingMember member, int type) {
    this.presenter = presenter;
    this.roomInfo = roomInfo;
    this.member = member;
    this.type = type;
  }

  /**
   * 成员列表返回后，同步共享状态。
   */
  @Override() public void call(Object result) {
    // A response with a null list is ignored; a non-null list, even an empty one, is handed to
    // ThreadUtils.runOnUiThread for syncing.
    List<MeetingUser> memberList = ((ResponseMemberListData) result).memberList;
    if (memberList != null) {
      ThreadUtils.runOnUiThread(new SyncShareStatusTask(this, memberList, roomInfo, member, type));
    }
  }

  @Override() public void onStatus(int code, String message) {
    CallbacksKt.reportError(this, code, message);
  }

  @Override() public boolean isValid(String message) {
    return CallbacksKt.canHandle(this, message);
  }

  @Override() public boolean matches(String message) {
    return CallbacksKt.canRetry(this, message);
  }

  @Override() public void onList(List list) {
    CallbacksKt.dispatchList(this, list);
  }

  @Override() public boolean handleCode(int code, String message) {
    return CallbacksKt.canHandleCode(this, code, message);
  }

  @Override() public void error(String message) {
    CallbacksKt.onFailure(this, message);
  }
}
