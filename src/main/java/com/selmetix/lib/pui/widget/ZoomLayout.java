/*
 * Lets a frame's children be pinch-zoomed and, once enlarged, dragged, by scaling and translating
 * each child rather than the frame. Touches go to two detectors. The scale detector is fed only
 * while scaling is allowed and calls setScale. The gesture detector turns drags into clamped
 * translations, and confirmed single taps into calls to the stored listener. The one scale field
 * is shared by every child and is kept in 1 to MAX_SCALE.
 */
package com.selmetix.lib.pui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose content can be pinched to zoom (1x to 4x) and dragged while zoomed, when scaling
 * is allowed; a single tap goes to the listener given to setOnClickListen.
 */
public class ZoomLayout extends FrameLayout {
    private static final float MAX_SCALE = 4f;

    private boolean allowScale;
    private float scale = 1f;
    private View.OnClickListener clickListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous event, so it multiplies the current zoom:
                // 2 × 1.5 gives 3, and 3 × 1.5 is clamped to 4.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(ZoomLayout.this);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        float maxX = child.getWidth() * (scale - 1f) / 2f;
                        float maxY = child.getHeight() * (scale - 1f) / 2f;
                        child.setTranslationX(Math.max(-maxX, Math.min(maxX, child.getTranslationX() - dx)));
                        child.setTranslationY(Math.max(-maxY, Math.min(maxY, child.getTranslationY() - dy)));
                    }
                }
                return true;
            }
        });
    }

    public void setOnClickListen(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /** Turning scaling off returns the content to its normal size and place. */
    public void setAllowScale(boolean allowScale) {
        this.allowScale = allowScale;
        if (!allowScale) {
            setScale(1f);
        }
    }

    private void setScale(float value) {
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
            float maxX = child.getWidth() * (scale - 1f) / 2f;
            float maxY = child.getHeight() * (scale - 1f) / 2f;
            // A zoom-out shrinks the allowed range, so existing offsets are clamped again.
            child.setTranslationX(Math.max(-maxX, Math.min(maxX, child.getTranslationX())));
            child.setTranslationY(Math.max(-maxY, Math.min(maxY, child.getTranslationY())));
            if (scale == 1f) {
                child.setTranslationX(0f);
                child.setTranslationY(0f);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (allowScale) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        // Claiming every event keeps the stream coming to both detectors.
        return true;
    }
}
