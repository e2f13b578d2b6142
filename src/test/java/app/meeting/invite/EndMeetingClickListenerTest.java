package app.meeting.invite;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.midavex.meeting.R;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStandIn;

/** Host controls: the host ends the meeting from the title bar's exit, confirmed. */
@RunWith(RobolectricTestRunner.class)
public class EndMeetingClickListenerTest {

    @Test
    public void theHostEndsTheMeetingForEveryone() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        activity.findViewById(R.id.rtc_exit_meeting).performClick();
        // The sheet's view exists only once it is shown, so the wait is for a non-null view.
        RtcMeetingActivityTest.await(() -> activity.meetingPresenter.bottomSheetDialog.getView() != null);
        RecyclerView items = activity.meetingPresenter.bottomSheetDialog.getView().findViewById(R.id.dialog_bootoom_sheet_list);
        // end the meeting, then leave it
        assertEquals(2, items.getChildCount());
        // The item alone opens a confirm tip; its positive button is what goes through with
        // ending.
        items.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rtc_tips_pos).performClick();

        // The state change arrives through the server call, so it is polled rather than asserted
        // at once.
        RtcMeetingActivityTest.await(() -> backend.table("meeting").get("1000").getIntValue("currentState") == 3);
        assertEquals(3, backend.table("meeting").get("1000").getIntValue("currentState"));
        RtcMeetingActivityTest.leave(activity);
    }
}
