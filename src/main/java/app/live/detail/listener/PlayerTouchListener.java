/*
 * Forwards every touch on the player to the fragment's gesture detector and reports whether the
 * detector consumed it.
 */
package app.live.detail.listener;

import android.view.MotionEvent;
import android.view.View;

import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

public final class PlayerTouchListener implements View.OnTouchListener {

    public final  LivePlayerFragment fragment;

    public PlayerTouchListener(LivePlayerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Before the detector is set, touches are left unconsumed.
        return this.fragment.gestureDetector == null ? false : fragment.gestureDetector.onTouchEvent(event);
    }
}
