/*
 * Forwards every touch on its view to the fragment's gesture detector. The event is reported as
 * consumed exactly when the detector handles it.
 */
package j.k.h.e.cacheplay;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selmetix.midavex.live.cache.LiveCachePlayFragment;

public final class CachePlayGestureTouchListener implements View.OnTouchListener {
    public final LiveCachePlayFragment fragment;

    public CachePlayGestureTouchListener(LiveCachePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return fragment.getGestureDetector().onTouchEvent(motionEvent);
    }
}
