/*
 * Hides and detaches a view once its animation ends, so a fade-out leaves nothing behind in the
 * layout. Only the end callback acts; start, cancel and repeat do nothing.
 */
package meeting.setting.empty;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

public class ViewRemoveAnimatorListener implements Animator.AnimatorListener {

        public final View view;

        public ViewRemoveAnimatorListener(MeetingTipsHolder holder, View view) {
            this.view = view;
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationStart(Animator animator) {
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationEnd(Animator animator) {
            // Setting GONE first keeps the view out of layout even when it has no parent to remove
            // it from.
            this.view.setVisibility(View.GONE);
            ViewGroup parent = (ViewGroup) this.view.getParent();
            // A view already detached has a null parent and is only hidden.
            if (parent != null) {
                parent.removeView(this.view);
            }
        }

        /**
         * Android's Animator calls onAnimationEnd after onAnimationCancel, so a cancelled
         * animation still removes the view.
         */
        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationCancel(Animator animator) {
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationRepeat(Animator animator) {
        }
    }
