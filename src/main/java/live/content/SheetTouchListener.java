/*
 * Touch listener that feeds every event to the fragment's lazily built gesture detector and, when
 * the finger lifts, runs the action left in pendingAction.
 */
package live.content;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selmetix.midavex.live.detail.hybrid.LiveContentSheetFragment;

import app.log.LogFacade;

public final class SheetTouchListener implements View.OnTouchListener {
    public final LiveContentSheetFragment fragment;

    public SheetTouchListener(LiveContentSheetFragment liveContentSheetFragment) {
        this.fragment = liveContentSheetFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LiveContentSheetFragment fragment = this.fragment;
        ((GestureDetector) fragment.gestureDetectorLazy.getValue()).onTouchEvent(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            LogFacade.info("Live/LiveContentSheetFragment", "setOnTouchListener ACTION_UP");
            // The pending action runs only once: it is cleared right after running, and
            // lastActionTime records when it ran.
            Runnable pending = fragment.pendingAction;
            if (pending != null) {
                pending.run();
                fragment.lastActionTime = System.currentTimeMillis();
                fragment.pendingAction = null;
            }
        }
        // Returning true consumes every event, so the touched view's own onTouchEvent does not
        // receive it.
        return true;
    }
}
