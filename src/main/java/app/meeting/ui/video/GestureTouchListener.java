/*
 * Forwards each touch on the watched view to the BigRoomVideoView's gesture detector, when one is
 * set, and logs every event at error level.
 */
package app.meeting.ui.video;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selmetix.midavex.meeting.view.video.BigRoomVideoView;

import app.log.LogFacade;

public class GestureTouchListener implements View.OnTouchListener {
    public final BigRoomVideoView view; // 指向 BigRoomVideoView 的引用

    public GestureTouchListener(BigRoomVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogFacade.error("mGuestListView onTouch");
        GestureDetector touchDetector = view.touchDetector;
        if (touchDetector != null) {
            touchDetector.onTouchEvent(event);
        }
        // Returning false leaves the event unconsumed, so the touched view still runs its own
        // touch handling, such as scrolling and clicks.
        return false;
    }
}
