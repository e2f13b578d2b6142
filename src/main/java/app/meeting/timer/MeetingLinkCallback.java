/*
 * Reporter for a meeting-link request. A successful result is cast to MeetingLinkInfo and given to
 * postValue on the linkInfo of the presenter's view model, so observers of linkInfo receive it.
 * Errors go to CallbacksKt.onFailure, and the other Reporter methods delegate to the CallbacksKt
 * helpers with this callback.
 */
package app.meeting.timer;

import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

/**
 * 会议链接信息的回调。
 */
public class MeetingLinkCallback implements Reporter {
  private final MeetingPresenter presenter;

  public MeetingLinkCallback(MeetingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override() public void call(Object result) {
    // A result of any other type makes this cast throw before anything is posted.
    MeetingLinkInfo info = (MeetingLinkInfo) result;
    presenter.viewModel.linkInfo.postValue(info);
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
