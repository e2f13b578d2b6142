/*
 * Reporter for a file upload. Both outcomes show a toast and, while the presenter still has a
 * view, hide its progress. On success it then hands a FileShareTask built from the response to
 * presenter.checkMeetingAction, with the room info and action 3. The presenter field is
 * package-visible so FileShareTask can reach it.
 */
package app.meeting.timer;

import com.selmetix.lib.pui.toast.PUIToast;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.meeting.listener2.StringRes2;
import rtc.api.data.RoomInfo;
import rtc.common.data.FileUploadResponse;

/**
 * 文件上传收到响应后的回调。
 */
public class UploadCallback implements Reporter<FileUploadResponse> {
  final MeetingPresenter presenter;
  private final RoomInfo roomInfo;

  public UploadCallback(MeetingPresenter presenter, RoomInfo roomInfo) {
    this.presenter = presenter;
    this.roomInfo = roomInfo;
  }

  @Override() public void call(FileUploadResponse uploadResponse) {
    // The toast comes before the view check, so it appears even when the presenter has lost its
    // view, in which case no share is attempted.
    PUIToast.showShortToast(StringRes2.rtc_upload_su);
    if (presenter.hasValue()) {
      presenter.value.hideProgressMum();
      FileShareTask showAction = new FileShareTask(this, uploadResponse);
      presenter.checkMeetingAction(roomInfo, showAction, 3);
    }
  }

  @Override() public void error(String message) {
    // A failure only informs the user and hides the progress; no retry or share follows.
    PUIToast.showShortToast(StringRes2.rtc_upload_fa);
    if (presenter.hasValue()) {
      presenter.value.hideProgressMum();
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
}
