/*
 * Animator callback for a FixLayout swap. When the animation ends, it exchanges the two user
 * entries at the indexes given by the two views' ids and asks the layout to reset. The final
 * arrangement therefore comes from the reordered list, not from the animated positions. The start,
 * cancel and repeat callbacks do nothing, so a cancelled animation leaves the list unchanged.
 */
package j.k.h.e.caster.layout;

import android.animation.Animator;
import android.view.View;

import com.selmetix.midavex.live.domain.api.data.VideoOrderInfo;
import com.selmetix.midavex.live.domain.layout.FixLayout;

public class SwapAnimationListener implements Animator.AnimatorListener {
    public final FixLayout layout;

    public SwapAnimationListener(FixLayout layout, View firstView, View secondView) {
        this.layout = layout;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public final View firstView;
    public final View secondView;

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        FixLayout layout = this.layout;
        View firstView = this.firstView;
        View secondView = this.secondView;
        // the view ids index the user list; swap the two entries and lay out again
        VideoOrderInfo temp = layout.users.get(firstView.getId());
        layout.users.set(firstView.getId(), layout.users.get(secondView.getId()));
        layout.users.set(secondView.getId(), temp);
        // Runs after both set calls, so the rebuilt layout sees the swapped order; for example,
        // ids 0 and 2 over users [A, B, C] give [C, B, A].
        layout.resetLayout();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }
}
