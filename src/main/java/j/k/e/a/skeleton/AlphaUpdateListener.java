package j.k.e.a.skeleton;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Sets a skeleton view's alpha to its animator's current value.
 */
public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    public AlphaUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setAlpha((Float) animation.getAnimatedValue());
    }
}
