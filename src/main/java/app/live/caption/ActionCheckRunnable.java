/*
 * Reports the outcome of an ActionCheck to an optional Reporter and then hides the handle's
 * progress indicator.
 */
package app.live.caption;

import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.network.Ignored;

import app.callback.Reporter;

import rtc.common.data.ActionCheck;

public final class ActionCheckRunnable implements Runnable {
  public final ActionCheck actionCheck;
  public final Reporter callback;
  public final CommonLiveHandle handle;

  public ActionCheckRunnable(
      ActionCheck actionCheck, Reporter callback, CommonLiveHandle handle) {
    this.actionCheck = actionCheck;
    this.callback = callback;
    this.handle = handle;
  }

  @Override
  public final void run() {
    // A true result goes to call with an Ignored value and a false one to error with an empty
    // message; a null callback skips reporting on both branches.
    if (this.actionCheck.result) {
      if (callback != null) {
        callback.call(new Ignored());
      }
    } else if (callback != null) {
      callback.error("");
    }
    // Runs on both branches, even when there is no callback.
    this.handle.hideProgressMum();
  }
}
