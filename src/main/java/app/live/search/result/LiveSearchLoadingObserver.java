/*
 * Drives the skeleton placeholder of the all-results tab from an integer loading status. Values of
 * 2 or more hide the skeleton container and stop every placeholder animation. Smaller values show
 * the container and give each placeholder view a fresh looping alpha animator. The running
 * animator is kept in each view's tag_skeleton_animator tag slot, which is how a later emission
 * finds it and cancels it.
 */
package app.live.search.result;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.search.fragment.LiveSearchResultAllFragment;

import j.k.e.a.skeleton.AlphaUpdateListener;
import j.k.e.a.skeleton.SkeletonViewCollector;

public final class LiveSearchLoadingObserver implements Observer<Integer> {
    public final LiveSearchResultAllFragment fragment;

    public LiveSearchLoadingObserver(LiveSearchResultAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer it) {

        // A null status changes nothing, and the skeleton stays as it was.
        if (it != null) {
            // For example, 1 shows the skeleton and 2 or 3 hide it; the threshold is the only
            // thing read from the value.
            if (it >= 2) {
                SkeletonViewCollector skeletonLoader = fragment.skeletonLoader;
                if (skeletonLoader != null) {
                    // Every skeleton view is also reset to full alpha, so nothing
                    // stays dimmed when the skeleton is shown again.
                    skeletonLoader.collectSkeletonViews.setVisibility(View.GONE);
                    for (View view : skeletonLoader.skeletonViews) {
                        Object tag = view.getTag(app.res.R.id.tag_skeleton_animator);
                        if (!(tag instanceof ValueAnimator)) {
                            tag = null;
                        }
                        ValueAnimator animator = (ValueAnimator) tag;
                        if (animator != null) {
                            animator.cancel();
                            view.setTag(app.res.R.id.tag_skeleton_animator, null);
                        }

                        view.setAlpha(1.0F);
                    }
                }
            } else {
                SkeletonViewCollector skeletonLoader = fragment.skeletonLoader;
                if (skeletonLoader != null) {
                    skeletonLoader.collectSkeletonViews.setVisibility(View.VISIBLE);
                    for (View view : skeletonLoader.skeletonViews) {
                        Object tag = view.getTag(app.res.R.id.tag_skeleton_animator);
                        if (!(tag instanceof ValueAnimator)) {
                            tag = null;
                        }

                        // Cancelling any animator left over from an earlier emission stops
                        // repeated low values from stacking several animators on one view.
                        ValueAnimator animator = (ValueAnimator) tag;
                        if (animator != null) {
                            animator.cancel();
                            view.setTag(app.res.R.id.tag_skeleton_animator, null);
                        }

                        view.setAlpha(1.0F);
                        // Alpha runs from 0.6 to 1.0 over 500 ms. Repeat count -1 is
                        // ValueAnimator.INFINITE and mode 2 is REVERSE, so the animation swings
                        // back and forth until it is cancelled.
                        ValueAnimator animator2 = ValueAnimator.ofFloat(0.6F, 1.0F);
                        animator2.setDuration(500L);
                        animator2.setRepeatCount(-1);
                        animator2.setRepeatMode(2);
                        animator2.addUpdateListener(new AlphaUpdateListener(view));
                        // The animator is stored before it starts, which lets the hide branch
                        // cancel it later.
                        view.setTag(app.res.R.id.tag_skeleton_animator, animator2);
                        animator2.start();
                    }
                }
            }
        }

    }
}
