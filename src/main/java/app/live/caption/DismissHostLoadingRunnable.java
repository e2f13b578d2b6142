/*
 * Hides the loading view of the handle's host activity through dismissLoading2 when that activity
 * implements LoadingView.
 */
package app.live.caption;

import androidx.appcompat.app.AppCompatActivity;

import com.selmetix.midavex.live.detail.CommonLiveHandle;

import app.paging.LoadingView;

public final class DismissHostLoadingRunnable implements Runnable {
  public final CommonLiveHandle handle;

  public DismissHostLoadingRunnable(CommonLiveHandle handle) {
    this.handle = handle;
  }

  @Override
  public final void run() {
    AppCompatActivity activity = this.handle.host;
    LoadingView loadingView;
    // A host that is not a LoadingView, including a null host, makes the run do nothing.
    if (activity instanceof LoadingView) {
      loadingView = (LoadingView) activity;
    } else {
      loadingView = null;
    }
    if (loadingView != null) {
      loadingView.dismissLoading2();
    }
  }
}
