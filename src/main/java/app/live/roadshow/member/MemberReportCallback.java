/*
 * Adapts an action-report reply for a wrapped Reporter, turning it into a plain success or a fixed
 * "error" signal; the remaining Reporter methods fall through to the shared CallbacksKt helpers.
 */
package app.live.roadshow.member;

import com.selmetix.midavex.live.room.api.data.ActionReport;
import com.selmetix.midavex.network.Ignored;

import app.common.CommonUtils;
import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

@SuppressWarnings("rawtypes")
public class MemberReportCallback implements Reporter<ActionReport> {

  public final Reporter callback;

  public MemberReportCallback(Reporter callback) {
    this.callback = callback;
  }

  @Override
  public boolean isValid(String result) {
    // The reply is parsed even when there is no wrapped callback, and true is returned whatever
    // the outcome, so a failed report surfaces only through callback.error.
    ActionReport actionReport = CommonUtils.parseObject(result, ActionReport.class);
    if (callback != null) {
      if (actionReport.success) {
        callback.call(new Ignored());
      } else {
        callback.error("error");
      }
    }
    return true;
  }

  @Override
  public void call(ActionReport data) {

  }

  @Override
  public void error(String error) {
    // The incoming message is dropped; the wrapped callback always receives the fixed text
    // "error".
    if (callback != null) {
      callback.error("error");
    }
  }

  @Override
  public void onStatus(int code, String msg) {
    CallbacksKt.reportError(this, code, msg);
  }

  @Override
  public boolean matches(String result) {
    return CallbacksKt.canRetry(this, result);
  }

  @Override
  public void onList(List list) {
    CallbacksKt.dispatchList(this, list);
  }

  @Override
  public boolean handleCode(int code, String msg) {
    return CallbacksKt.canHandleCode(this, code, msg);
  }
}
