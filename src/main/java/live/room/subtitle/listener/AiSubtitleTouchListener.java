/*
 * Touch listener that feeds every touch event on the AI subtitle view to the GestureDetector held
 * by the fragment.
 */
package live.room.subtitle.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment;

/**
 * - AI SUBTITLE 触摸事件交给手势识别处理
 *
 */
public final class AiSubtitleTouchListener implements View.OnTouchListener {

    public final LiveAISubtitleFragment fragment;

    public AiSubtitleTouchListener(LiveAISubtitleFragment f) {
        fragment = f;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        LiveAISubtitleFragment fragment = this.fragment;

        ((GestureDetector) fragment.gestureDetector.getValue()).onTouchEvent(event);

        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after gesture detection.
        return false;
    }
}
