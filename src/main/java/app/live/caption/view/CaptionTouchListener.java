/*
 * Feeds each touch on the caption view to the fragment's gesture detector.
 */
package app.live.caption.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selmetix.midavex.live.detail.content.caption.LiveRealtimeCaptionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionTouchListener implements View.OnTouchListener {

    public final LiveRealtimeCaptionFragment fragment;

    public CaptionTouchListener(final LiveRealtimeCaptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The detector is read from the fragment on every touch, so one set later is picked up;
        // while it is null, touches are only passed through.
        final GestureDetector gestureDetector = fragment.gestureDetector;
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(motionEvent);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
