/*
 * Receives the member-list reply for a live room and moves the work onto ThreadUtils.post. A list
 * runs InitGuestMembersTask, which reads memberState from this object. A status code runs
 * LiveMemberErrorTask. Both tasks report to the same Callback2, and the other Reporter methods use
 * the shared CallbacksKt defaults.
 */
package app.live.roadshow.member.state;

import com.selmetix.lib.utils.thread.ThreadUtils;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import rtc.meeting.Callback2;

import java.util.List;

@SuppressWarnings("rawtypes")
public class LiveMemberCallback implements Reporter {
  public final LiveMemberState memberState;
  public final Callback2 callback;

  public LiveMemberCallback(LiveMemberState memberState, Callback2 callback) {
    this.memberState = memberState;
    this.callback = callback;
  }

  @Override
  public void onStatus(int code, String msg) {
    // The status message is dropped; only the code reaches the callback.
    ThreadUtils.post(new LiveMemberErrorTask(callback, code));
  }

  @Override
  public void onList(List data) {
    ThreadUtils.post(new InitGuestMembersTask(this, data, callback));
  }

  @Override
  public boolean isValid(String result) {
    return CallbacksKt.canHandle(this, result);
  }

  @Override
  public boolean matches(String result) {
    return CallbacksKt.canRetry(this, result);
  }

  @Override
  public void call(Object data) {
    CallbacksKt.dispatch(this, data);
  }

  @Override
  public boolean handleCode(int code, String msg) {
    return CallbacksKt.canHandleCode(this, code, msg);
  }

  @Override
  public void error(String error) {
    CallbacksKt.onFailure(this, error);
  }
}
