/*
 * Moves itself by rewriting its own MarginLayoutParams as touch events arrive. A down event
 * records the raw screen position and claims the gesture. Each move adds the raw travel since the
 * last event to the left and top margins, clamps them, and records the new position. Other actions
 * go to FrameLayout.
 */
package com.selmetix.lib.pui.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layout that the finger drags: each move shifts its left and top margins by the finger's
 * travel, kept inside its parent.
 */
public class DragMarginLayout extends FrameLayout {

    /**
     * Raw screen coordinates of the last handled event; view-relative ones would shift as the view
     * itself moves.
     */
    private float lastX;
    private float lastY;

    public DragMarginLayout(Context context) {
        super(context);
    }

    public DragMarginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragMarginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true is what makes the following move events come to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // With other layout params nothing moves, but the last position is still updated
                // below.
                if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    View parent = (View) getParent();
                    int maxLeft = parent == null ? getScreenWidth() - getWidth() : parent.getWidth() - getWidth();
                    int maxTop = parent == null ? getScreenHeight() - getHeight() : parent.getHeight() - getHeight();
                    // E.g. leftMargin 100, 30 px of travel to the right, parent 500 and view 200
                    // wide: min(300, 130) gives 130. A margin that would drop below 0 stays at 0.
                    params.leftMargin = Math.max(0, Math.min(maxLeft, params.leftMargin + (int) (event.getRawX() - lastX)));
                    params.topMargin = Math.max(0, Math.min(maxTop, params.topMargin + (int) (event.getRawY() - lastY)));
                    setLayoutParams(params);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
