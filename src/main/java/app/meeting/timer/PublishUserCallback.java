/*
 * Reporter for a publish-user query in a given room. A non-null PublishUser is wrapped with the
 * room info in a PublishUserTask and passed to presenter.runIfAttached; a null result is dropped.
 * Errors go to CallbacksKt.onFailure, and the remaining Reporter methods delegate to the
 * CallbacksKt helpers. The presenter field is package-visible because PublishUserTask reaches the
 * presenter through it.
 */
package app.meeting.timer;

import com.selmetix.midavex.api.MeetingRoomInfo;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import rtc.common.data.PublishUser;

/**
 * 查询发布用户的回调对象。
 */
public class PublishUserCallback implements Reporter<PublishUser> {
  final MeetingPresenter presenter;
  /**
   * PublishUserTask compares this room's user id with the publisher's to choose between the
   * self-share and the remote-share path.
   */
  private final MeetingRoomInfo roomInfo;

  public PublishUserCallback(MeetingPresenter presenter, MeetingRoomInfo roomInfo) {
    this.presenter = presenter;
    this.roomInfo = roomInfo;
  }

  /**
   * 针对 {@link #presenter}，{@link #roomInfo} 我们再创建一个任务对象：PublishUserTask。
   *
   * @param result 发布用户
   * @see PublishUser 相关
   */
  @Override() public void call(PublishUser user) {
    if (user != null) {
      MeetingRoomInfo roomInfo = this.roomInfo;
      presenter.runIfAttached(new PublishUserTask(this, user, roomInfo));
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
