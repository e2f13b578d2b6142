/*
 * Expands the bottom content sheet from state 0. It animates the sheet's height from the
 * content-height argument up to the height of the activity view the sheet attaches to, then sets
 * state 1.
 */
package app.live.footer;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.selmetix.midavex.live.room.LiveBottomContentSheet;

import app.live.nav.IdRes2;

public final class SheetExpandRunnable implements Runnable {
  public final LiveBottomContentSheet sheet;

  public SheetExpandRunnable(LiveBottomContentSheet liveBottomContentSheet) {
    this.sheet = liveBottomContentSheet;
  }

  @Override
  public final void run() {
    if (sheet.state == 0) {
      View view = sheet.getView();
      if (view != null) {
        View expandView = view.findViewById(IdRes2.bottom_sheet_expend);
        Activity activity = sheet.getActivity();
        View info = activity == null ? null : activity.findViewById(sheet.attachContentId());
        // If the sheet view, the activity or the attach target is missing, no animation runs.
        if (info != null) {
          int height = info.getHeight();
          ValueAnimator animator = ValueAnimator.ofInt(sheet.getContentHeightArg(), height);
          // The animation takes 200 ms with ease-in-out. SheetExpandListener and
          // SheetExpandAnimatorListener receive its lifecycle events and frame updates.
          animator.setDuration(200);
          animator.setInterpolator(new AccelerateDecelerateInterpolator());
          animator.addListener(new SheetExpandListener(sheet));
          animator.addUpdateListener(new SheetExpandAnimatorListener(expandView, sheet));
          animator.start();
        }
      }
      // State becomes 1 even when no animation ran, so a second call does nothing.
      sheet.state = 1;
    }
  }
}
