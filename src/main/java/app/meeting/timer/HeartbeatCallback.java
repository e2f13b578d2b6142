/*
 * Reporter for an immediate heartbeat sent during recovery. A successful reply only logs a debug
 * line under the Meeting/MainPresenter tag. Errors go to CallbacksKt.onFailure, and every other
 * Reporter method delegates to the matching CallbacksKt helper with this callback. The constructor
 * takes a presenter but stores nothing.
 */
package app.meeting.timer;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;

public class HeartbeatCallback implements Reporter {

  public HeartbeatCallback(MeetingPresenter base) {
  }

  @Override() public void call(Object result) {
    LogFacade.debugWithTag("Meeting/MainPresenter", "Recovery Immediately Heartbeat Success ");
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
