/*
 * Base gesture listener that lets a subclass react to vertical scrolling while keeping the default
 * scroll handling.
 */
package live.room.subtitle.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * Calls {@link #onVerticalScroll()} whenever a scroll has a vertical component.
 */
public abstract class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {

        // Any nonzero vertical distance counts, even in a mostly horizontal drag. The return value
        // comes from the superclass, which returns false.
        if (Math.abs(distanceY) > 0) {
            onVerticalScroll();
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    public abstract void onVerticalScroll();
}
