/*
 * Touch listener that passes every touch event to the given GestureDetector.
 */
package app.live.broadcast.control;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;


import kotlin.jvm.internal.Intrinsics;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        GestureDetector gestureDetector = this.detector;
        Intrinsics.checkNotNullParameter(gestureDetector, "$this_apply");
        gestureDetector.onTouchEvent(motionEvent);
        // Returning true marks each event as consumed whatever the detector did with it. As a
        // result, the view's own touch and click handling does not receive these events.
        return true;
    }

    public GestureTouchListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }
}
