/*
 * Runnable that sets the target ToggleState's enabled field to false on each run, whatever its
 * previous value.
 */
package app.meeting.timer;

/**
 * 将 {@link ToggleState} 的标记重置为 false。
 */
public final class ResetFlagTask implements Runnable {
  private final ToggleState target;

  /**
   * 用来执行实际的重置动作。
   */
  public ResetFlagTask(ToggleState target) {
    this.target = target;
  }

  @Override() public final void run() {
    target.enabled = false;
  }
}
