package app.meeting.timer;

import rtc.meeting.Callback2;

/**
 * 以错误码 1 回调错误。
 */
public final class ErrorLogTask implements Runnable {
  private final Callback2 callback;

  /**
   * Creates the task.
   *
   * @param callback 错误处理的回调
   */
  public ErrorLogTask(Callback2 callback) {
    this.callback = callback;
  }

  /**
   * Error code 1 under module MeetingRoom with an empty message; ErrorTask uses -1.
   */
  @Override() public final void run() {
    callback.onError("MeetingRoom", 1, "");
  }
}
