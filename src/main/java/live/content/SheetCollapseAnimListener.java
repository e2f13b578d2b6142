/*
 * Per-frame listener for a height animation of the sheet fragment's root view. On each frame it
 * sets the view's layout height to the animator's Integer value and turns an optional indicator
 * from 0 to 180 degrees as the animation advances. SheetExpandAnimListener does the same with the
 * turn running back from 180 to 0.
 */
package live.content;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selmetix.midavex.live.detail.hybrid.LiveContentSheetFragment;

import app.log.LogFacade;
import kotlin.jvm.internal.Intrinsics;

public final class SheetCollapseAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final View indicator;
    public final LiveContentSheetFragment fragment;

    public SheetCollapseAnimListener(View view, LiveContentSheetFragment liveContentSheetFragment) {
        this.indicator = view;
        this.fragment = liveContentSheetFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View indicator = this.indicator;
        Fragment fragment = this.fragment;
        Object animatedValue = valueAnimator.getAnimatedValue();
        Number number;
        // Only Integer animated values resize the view; any other type skips the height step but
        // still rotates the indicator.
        if (animatedValue instanceof Integer) {
            number = (Integer) animatedValue;
        } else {
            number = null;
        }
        if (number != null) {
            int height = number.intValue();
            View view = fragment.getView();
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    // Changing the layout params alone does not resize the view; the requestLayout
                    // call below is what makes the new height take effect.
                    layoutParams.height = height;
                    View root = fragment.getView();
                    if (root != null) {
                        root.requestLayout();
                    }
                }
            }
        }
        if (indicator != null) {
            // Rotation follows the fraction, not the value: fraction 0.25 gives 45 degrees, and
            // 1.0 gives 180.
            indicator.setRotation(valueAnimator.getAnimatedFraction() * 180);
        }
        LogFacade.debug("Live/LiveContentSheetFragment", Intrinsics.stringPlus("animator value: ", valueAnimator.getAnimatedValue()));
    }
}
