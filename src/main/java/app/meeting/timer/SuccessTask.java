/*
 * Runnable that reports completion by calling the given Callback2's onSuccess with an empty string
 * as its data.
 */
package app.meeting.timer;

import rtc.meeting.Callback2;

/**
 * 成功回调的执行对象。
 */
public final class SuccessTask implements Runnable {
  private final Callback2 callback;

  /**
   * Creates the task.
   *
   * @param callback 成功处理的回调
   */
  public SuccessTask(Callback2 callback) {
    this.callback = callback;
  }

  @Override() public final void run() {
    callback.onSuccess("");
  }
}
