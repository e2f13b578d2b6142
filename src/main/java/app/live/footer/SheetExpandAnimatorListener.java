/*
 * Drives a bottom content sheet's expand animation frame by frame. Each update writes the
 * animator's integer value into the sheet view's layout height and requests layout, rotates an
 * arrow view in step with progress, and logs the value. Non-integer values, or a sheet with no
 * view or no layout params, skip the resize but still rotate and log.
 */
package app.live.footer;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selmetix.midavex.live.room.LiveBottomContentSheet;

import app.log.LogFacade;

import kotlin.jvm.internal.Intrinsics;

public final class SheetExpandAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View arrowView;
    public final LiveBottomContentSheet sheet;

    public SheetExpandAnimatorListener(View view, LiveBottomContentSheet sheet) {
        this.arrowView = view;
        this.sheet = sheet;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = this.arrowView;
        Fragment fragment = this.sheet;
        Object animatedValue = valueAnimator.getAnimatedValue();
        Integer height;
        if (animatedValue instanceof Integer) {
            height = (Integer) animatedValue;
        } else {
            height = null;
        }
        if (height != null) {
            int intValue = height.intValue();
            View sheetView = fragment.getView();
            if (sheetView != null) {
                ViewGroup.LayoutParams layoutParams = sheetView.getLayoutParams();
                if (layoutParams != null) {
                    // Setting height alone does not resize the view; requestLayout makes the new
                    // height take effect on the next layout pass.
                    layoutParams.height = intValue;
                    View view2 = fragment.getView();
                    if (view2 != null) {
                        view2.requestLayout();
                    }
                }
            }
        }
        if (view != null) {
            // Rotation follows the animated fraction, so 0 gives 0 degrees, 0.5 gives 90 and 1
            // gives 180, whatever the height range.
            view.setRotation(valueAnimator.getAnimatedFraction() * ((float) 180));
        }
        LogFacade.errorWithTag("Live/LiveBottomContentSheet", Intrinsics.stringPlus("animator value: ", valueAnimator.getAnimatedValue()));
    }
}
