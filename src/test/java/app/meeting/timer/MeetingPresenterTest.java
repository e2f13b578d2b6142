package app.meeting.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.im.tim.MeetingRoom;
import app.meeting.listener2.StringRes2;
import app.meeting.cases.KeepOnlineCase;
import app.meeting.invite.BottomIconsBar;
import app.meeting.invite.BottomIconsBarTest;
import stubs.backend.BackendStandIn;

/** An audience member of a big meeting raises a hand from the mic button; unanswered for a minute, it is lowered. */
@RunWith(RobolectricTestRunner.class)
public class MeetingPresenterTest {

    @Test
    public void theAudienceRaisesAHand() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, false);
        BottomIconsBar bar = activity.meetingPresenter.drawerController;
        // the room is entered once the ONLINE heartbeat is due (the entry's last steps would take back a hand raised before)
        KeepOnlineCase online = activity.meetingPresenter.meetingController.refreshTimer;
        RtcMeetingActivityTest.await(() -> online.handler.hasCallbacks(online.keepAliveTask));
        assertTrue(bar.isAudience());

        bar.muteIcon.performClick();
        assertTrue(MeetingRoom.getInstance().meetingStatus.isHandsRaised());
        assertTrue(BottomIconsBarTest.reported(backend, "HANDSUP"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(BottomIconsBarTest.reported(backend, "HANDSDOWN"));
        assertFalse(MeetingRoom.getInstance().meetingStatus.isHandsRaised());
        assertEquals(activity.getString(StringRes2.rtc_hand_up_disable), RtcMeetingActivityTest.toast());
        activity.exitRoomAndFinish(false);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
