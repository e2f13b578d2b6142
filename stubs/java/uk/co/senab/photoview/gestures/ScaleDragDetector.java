/*
 * Stand-in for PhotoView's pinch detector (uk.co.senab.photoview.gestures): hands each pinch step
 * to its listener; the listener can be dropped with setOnGestureListener(null).
 */
package uk.co.senab.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Passes each scale step from Android's ScaleGestureDetector, with its factor and focus point, to
 * whichever listener is currently set; a null listener drops them.
 */
public class ScaleDragDetector {

    public interface OnGestureListener {
        void onScale(float scaleFactor, float focusX, float focusY);
    }

    private final ScaleGestureDetector detector;
    private OnGestureListener listener;

    public ScaleDragDetector(Context context, OnGestureListener listener) {
        this.listener = listener;
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (ScaleDragDetector.this.listener != null) {
                    ScaleDragDetector.this.listener.onScale(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                }
                return true;
            }
        });
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
