/*
 * Steps the bottom content sheet back one stage. From state 1 it animates down to the
 * content-height argument and sets state 0. From state 0 it dismisses the sheet.
 */
package app.live.footer;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.selmetix.midavex.live.room.LiveBottomContentSheet;

import app.live.nav.IdRes2;

public final class SheetToggleRunnable implements Runnable {
  public final LiveBottomContentSheet sheet;

  public SheetToggleRunnable(LiveBottomContentSheet liveBottomContentSheet) {
    this.sheet = liveBottomContentSheet;
  }

  @Override
  public final void run() {
    int state = sheet.state;
    // A state other than 0 or 1 is left untouched.
    if (state != 0) {
      if (state == 1) {
        View content = sheet.getView();
        if (content != null) {
          View expandView = content.findViewById(IdRes2.bottom_sheet_expend);
          // The collapse starts from the current measured height, so a partly expanded sheet
          // shrinks from where it is.
          ValueAnimator animator = ValueAnimator.ofInt(content.getHeight(), sheet.getContentHeightArg());
          animator.setDuration(200);
          animator.setInterpolator(new AccelerateDecelerateInterpolator());
          animator.addListener(new SheetCollapseListener(sheet));
          animator.addUpdateListener(new SheetCollapseAnimatorListener(expandView, sheet));
          animator.start();
        }
        // State is reset even without a view, so the next run dismisses the sheet.
        sheet.state = 0;
      }
    } else {
      sheet.dismiss();
    }
  }
}
