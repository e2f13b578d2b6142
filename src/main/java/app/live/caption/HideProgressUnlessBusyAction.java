/*
 * RxJava Action that hides the handle's progress indicator only when the handle reports it is not
 * busy; while busy, the indicator is left as it is.
 */
package app.live.caption;

import com.selmetix.midavex.live.detail.CommonLiveHandle;

import io.reactivex.functions.Action;

public final class HideProgressUnlessBusyAction implements Action {
  public final CommonLiveHandle handle;

  public HideProgressUnlessBusyAction(CommonLiveHandle handle) {
    this.handle = handle;
  }

  @Override
  public final void run() {
    if (!handle.isBusy()) {
      handle.hideProgressMum();
    }
  }
}
