/*
 * RxJava Action that always hides the handle's progress indicator, without the busy check that
 * HideProgressUnlessBusyAction makes.
 */
package app.live.caption;

import com.selmetix.midavex.live.detail.CommonLiveHandle;

import io.reactivex.functions.Action;

public final class HideProgressAction implements Action {
  public final CommonLiveHandle handle;

  public HideProgressAction(CommonLiveHandle handle) {
    this.handle = handle;
  }

  @Override
  public final void run() {
    this.handle.hideProgressMum();
  }
}
