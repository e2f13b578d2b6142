package app.meeting.timer;

import static org.junit.Assert.assertTrue;

import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.im.tim.MeetingRoom;
import app.meeting.invite.BottomIconsBar;
import app.meeting.invite.BottomIconsBarTest;
import stubs.backend.BackendStandIn;

/** An audience member of a big meeting raises a hand from the mic button (issue 18, job 6). */
@RunWith(RobolectricTestRunner.class)
public class MeetingPresenterTest {

    @Test
    public void theAudienceRaisesAHand() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, false);
        BottomIconsBar bar = activity.meetingPresenter.drawerController;
        assertTrue(bar.isAudience());

        bar.muteIcon.performClick();
        assertTrue(MeetingRoom.getInstance().meetingStatus.isHandsRaised());
        assertTrue(BottomIconsBarTest.reported(backend, "HANDSUP"));
    }
}
