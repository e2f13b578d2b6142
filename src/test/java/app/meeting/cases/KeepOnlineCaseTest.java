package app.meeting.cases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/** A member in the meeting tells the server it is online 15 s after joining, then every 20 s, until it leaves. */
@RunWith(RobolectricTestRunner.class)
public class KeepOnlineCaseTest {

    /**
     * Counts each meetingEvent row whose action is ONLINE; rows with any other action or none are
     * skipped.
     */
    private static long beats(BackendStandIn backend) {
        return backend.table("meetingEvent").values().stream().filter(e -> "ONLINE".equals(e.getString("action"))).count();
    }

    private static void after(BackendStandIn backend, int seconds, long expected) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        RtcMeetingActivityTest.await(() -> beats(backend) >= expected);
    }

    @Test
    public void theOnlineHeartbeatRepeatsUntilTheMemberLeaves() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, false);
        // Starts the clock only once the keep-alive task is pending on the refresh timer's
        // handler, so the 15 s step measures from a scheduled beat.
        RtcMeetingActivityTest.await(() -> activity.meetingPresenter.meetingController.refreshTimer.handler.hasCallbacks(
                activity.meetingPresenter.meetingController.refreshTimer.keepAliveTask));
        assertEquals(0, beats(backend));

        after(backend, 15, 1);
        assertEquals(1, beats(backend));
        after(backend, 20, 2);
        assertEquals(2, beats(backend));

        // After leaving, 40 s of looper time covers two 20 s periods and the half-second sleep
        // lets any report in flight land; the count must stay at 2.
        activity.exitRoomAndFinish(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        Thread.sleep(500);
        assertEquals(2, beats(backend));
    }
}
