/*
 * Runnable that applies a fixed height to a view's layout params when it runs.
 */
package app.live.footer;

import android.view.View;
import android.view.ViewGroup;


public final class ViewHeightUpdater implements Runnable {
  public final View view;
  public final int height;

  public ViewHeightUpdater(View view, int height) {
    this.view = view;
    this.height = height;
  }

  @Override
  public final void run() {
    View target = this.view;
    int newHeight = this.height;
    ViewGroup.LayoutParams params = target.getLayoutParams();
    // With null params nothing changes. Otherwise setLayoutParams re-applies the edited params,
    // which schedules a new layout.
    if (params != null) {
      params.height = newHeight;
      target.setLayoutParams(params);
    }
  }
}
