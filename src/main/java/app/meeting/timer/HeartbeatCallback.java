package app.meeting.timer;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;

/**
 * Callback for an immediate heartbeat during recovery; only success is handled here.
 */
public class HeartbeatCallback implements Reporter {

  public HeartbeatCallback(MeetingPresenter base) {
  }

  /**
   * Success only logs; failures go through the CallbacksKt defaults.
   */
  @Override() public void call(Object result) {
    LogFacade.debugWithTag("Meeting/MainPresenter", "Recovery Immediately Heartbeat Success ");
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
