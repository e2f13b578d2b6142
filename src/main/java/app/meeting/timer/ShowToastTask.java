/*
 * Runnable that turns an error code into a message through RoomUtils.getErrorMessage and shows it
 * on the presenter's view, cast to JoinSheetView. When the message is empty, the join page is
 * finished instead.
 */
package app.meeting.timer;

import android.text.TextUtils;

import meeting.view.contract.JoinSheetView;
import midavex.api.RoomUtils;
/**
 * 显示错误提示，没有提示信息时结束页面。
 */
public final class ShowToastTask implements Runnable {
  private final MeetingPresenter.PresenterCallback presenterCallback;
  private final int code;

  public ShowToastTask(MeetingPresenter.PresenterCallback presenterCallback, int code) {
    this.presenterCallback = presenterCallback;
    this.code = code;
  }

  @Override() public final void run() {
    MeetingPresenter.PresenterCallback presenterCallback = this.presenterCallback;
    int code = this.code;
    String message = RoomUtils.getErrorMessage(code);
    // TextUtils.isEmpty treats null and "" alike, so both cases finish the page rather than show a
    // blank message.
    if (TextUtils.isEmpty(message)) {
      ((JoinSheetView) presenterCallback.presenter.value).finishPage();
    } else {
      ((JoinSheetView) presenterCallback.presenter.value).showMessage(message);
    }
  }
}
