/*
 * Copies a running animator's current value onto a view's alpha on every frame.
 */
package meeting.setting.empty;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public AlphaAnimatorUpdateListener(View view) {
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, for example from ValueAnimator.ofFloat, or this
        // cast throws.
        this.view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
