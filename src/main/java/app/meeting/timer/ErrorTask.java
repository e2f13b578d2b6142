/*
 * Runnable that reports a failure by calling the given Callback2's onError with module
 * "MeetingRoom", code -1 and an empty message.
 */
package app.meeting.timer;

import rtc.meeting.Callback2;

/**
 * 错误处理。
 */
public final class ErrorTask implements Runnable {
  private final Callback2 callback;

  /**
   * Creates the callbacks.
   *
   * @param callback 错误处理的回调
   */
  public ErrorTask(Callback2 callback) {
    this.callback = callback;
  }

  @Override() public final void run() {
    callback.onError("MeetingRoom", -1, "");
  }
}
