/*
 * Runs each frame of the sheet collapse animation. The animated Integer becomes the sheet root's
 * layout height, and the expand arrow's rotation follows the animation fraction.
 */
package app.live.footer;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selmetix.midavex.live.room.LiveBottomContentSheet;

import app.log.LogFacade;

public final class SheetCollapseAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final View view;
  public final LiveBottomContentSheet sheet;

  public SheetCollapseAnimatorListener(View view, LiveBottomContentSheet liveBottomContentSheet) {
    this.view = view;
    this.sheet = liveBottomContentSheet;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    View expandView = this.view;
    Fragment sheet = this.sheet;
    Object av = animator.getAnimatedValue();
    // A non-Integer value skips the resize but still rotates the arrow and logs.
    Integer num = av instanceof Integer ? (Integer) av : null;
    if (num != null) {
      int height = num.intValue();
      View view2 = sheet.getView();
      if (view2 != null) {
        ViewGroup.LayoutParams params = view2.getLayoutParams();
        if (params != null) {
          // The params are changed in place, so requestLayout is needed before the new height is
          // measured.
          params.height = height;
          View view3 = sheet.getView();
          if (view3 != null) {
            view3.requestLayout();
          }
        }
      }
    }
    if (expandView != null) {
      // Rotation runs from 180 degrees at fraction 0 down to 0 at fraction 1. Halfway it is (1 -
      // 0.5) * 180 = 90.
      expandView.setRotation((1.0f - animator.getAnimatedFraction()) * 180);
    }
    // Logs on every frame under the sheet's tag.
    LogFacade.errorWithTag("Live/LiveBottomContentSheet", "animator value: " + animator.getAnimatedValue());
  }
}
