/*
 * Reporter whose job is to end the presenter's loading state after a connect request. Success only
 * hides the loading indicator; an error also shows a connection-error toast. The remaining
 * Reporter methods delegate to the shared CallbacksKt helpers and pass this callback along.
 */
package app.meeting.timer;

import com.selmetix.lib.pui.toast.PUIToast;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import com.selmetix.midavex.network.Ignored;
import app.meeting.listener2.StringRes2;

public class ConnectErrorCallback implements Reporter<Ignored> {
  private final MeetingPresenter presenter;

  public ConnectErrorCallback(MeetingPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * The Ignored result carries nothing that is read here; only the completion matters.
   */
  @Override() public void call(Ignored result) {
    presenter.hideLoading();//hidden loading
  }

  /**
   * tell user SDK Error.
   *
   * @param message the error message
   */
  @Override() public void error(String message) {
    presenter.hideLoading();//hidden loading
    PUIToast.showShortToast(StringRes2.rtc_connect_error);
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
}
