/*
 * Reporter chained after a file upload. On success it casts the result to UploadBackInfo and
 * starts transcoding through MediaHelper, using the stored room's RTC room id and user id and
 * handing the transcode outcome to the wrapped callback. An upload error goes straight to that
 * callback's error method. The other Reporter methods delegate to CallbacksKt helpers.
 */
package app.meeting.timer;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.media.MediaHelper;
import rtc.api.data.RoomInfo;
import rtc.webproxy.task.UploadBackInfo;

/**
 * 上传文件后调用转码，转码使用的 {@link #callback} 回调。
 */
public class ForwardUploadCallback implements Reporter {
  private final Reporter callback;
  private final RoomInfo roomInfo;

  public ForwardUploadCallback(MeetingPresenter presenter, RoomInfo roomInfo, Reporter callback) {
    this.roomInfo = roomInfo;
    this.callback = callback;
  }

  @Override() public void call(Object result) {
    // The cast throws ClassCastException if the upload reports a result of any other type.
    final UploadBackInfo info = (UploadBackInfo) result;
    MediaHelper.transCodeFile(roomInfo.rtcRoomId, roomInfo.userId, info, callback);
  }

  @Override() public void error(String message) {
    callback.error(message);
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
