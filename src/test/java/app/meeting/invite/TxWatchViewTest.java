package app.meeting.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selmetix.lib.pui.widget.ZoomLayout;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.im.tim.MeetingRoom;
import rtc.api.command.RtcMessage;
import stubs.backend.BackendStandIn;

/** The audience of a big meeting watching a share pinches it to zoom and drags the zoomed share. */
@RunWith(RobolectricTestRunner.class)
public class TxWatchViewTest {

    private static long downTime;

    /** One touch event of one or two fingers at the x positions given, all at the same height. */
    private static void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, xs.length, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    @Test
    public void theAudienceZoomsIntoAShareAndDragsIt() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        app.meeting.cases.TxDesktopShareTest.sharing(backend);
        RtcMeetingActivity activity = null;
        try {
            activity = RtcMeetingActivityTest.enter(backend, false);
            RtcMeetingActivityTest.await(() -> MeetingRoom.getInstance().meetingStatus.getShareType() == 3);
            // the server tells the room the stream it plays: a watched share may now be zoomed
            RtcMessage streams = RtcMessage.create("server", "{\"streamType\":0}", "STREAMSTYPE", 0, -1, false);
            MeetingRoom.getInstance().doCommand(RtcMessage.parseJson(MeetingRoom.getInstance().roomInfo, streams.getContentStr(), 0, 0));
            ZoomLayout zoom = activity.meetingPresenter.zoomLayout;
            View content = zoom.getChildAt(0);

            // two fingers spread from 200 to 400 apart
            downTime = SystemClock.uptimeMillis();
            touch(zoom, MotionEvent.ACTION_DOWN, 100);
            touch(zoom, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300);
            for (int step = 1; step <= 10; step++) {
                touch(zoom, MotionEvent.ACTION_MOVE, 100 - 10 * step, 300 + 10 * step);
            }
            touch(zoom, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 400);
            touch(zoom, MotionEvent.ACTION_UP, 0);
            // the pinch counts once the fingers have moved past the slop: about twice the size
            assertTrue(String.valueOf(content.getScaleX()), content.getScaleX() > 1.5f && content.getScaleX() <= 2f);

            // one finger drags the zoomed share 30 to the left
            downTime = SystemClock.uptimeMillis();
            touch(zoom, MotionEvent.ACTION_DOWN, 150);
            for (int step = 1; step <= 3; step++) {
                touch(zoom, MotionEvent.ACTION_MOVE, 150 - 10 * step);
            }
            touch(zoom, MotionEvent.ACTION_UP, 120);
            assertEquals(-30f, content.getTranslationX(), 0.5f);
        } finally {
            backend.table("share").remove("1000");
            if (activity != null) {
                RtcMeetingActivityTest.leave(activity);
            }
        }
    }
}
