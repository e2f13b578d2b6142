package app.meeting.timer;

import com.selmetix.midavex.api.MeetingRoomInfo;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import rtc.common.data.PublishUser;

/**
 * 查询发布用户的回调对象。
 */
public class PublishUserCallback implements Reporter {
  /**
   * Package-private so PublishUserTask can reach the presenter.
   */
  final MeetingPresenter presenter;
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
  @Override() public void call(Object result) {
    // A null result is ignored; otherwise the task runs only through runIfAttached.
    PublishUser user = (PublishUser) result;
    if (user != null) {
      // Uses the room info captured at construction, not the singleton's current one.
      MeetingRoomInfo roomInfo = this.roomInfo;
      presenter.runIfAttached(new PublishUserTask(this, user, roomInfo));
    }
  }

  @Override() public void onFailure(int code, String message) {
    CallbacksKt.onFailure(this, code, message);
  }

  @Override() public boolean handleError(String message) {
    return CallbacksKt.handleError(this, message);
  }

  @Override() public boolean handleMessage(String message) {
    return CallbacksKt.handleMessage(this, message);
  }

  @Override() public void onList(List list) {
    CallbacksKt.onList(this, list);
  }

  @Override() public boolean handleFailure(int code, String message) {
    return CallbacksKt.handleFailure(this, code, message);
  }

  @Override() public void error(String message) {
    CallbacksKt.error(this, message);
  }
}
