/*
 * Drives the meeting detail sheet through a room entered with the backend's meeting "1000": a
 * click on the join code opens the sheet, its dial-in text is awaited, then the lock and
 * custom-mic switches are clicked. Each change is checked in the backend's meeting row and in the
 * sheet's view model. The steps must run in this order because every await polls state that the
 * previous click changes asynchronously.
 */
package app.meeting.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selmetix.midavex.meeting.R;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.meeting.listener2.StringRes2;
import stubs.backend.BackendStandIn;

/** The meeting info sheet that the meeting number opens: it shows the dial-in; the host locks the meeting and lets members take the mic themselves. */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailSheetTest {

    @Test
    public void theHostLocksTheMeetingAndEnablesTheCustomMic() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        activity.findViewById(R.id.join_code).performClick();
        // the room's image loader keeps a fragment of its own beside the sheet
        RtcMeetingActivityTest.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(MeetingDetailSheet.class::isInstance));
        // The sheet is picked by type, not by position, because the fragment list also holds the
        // image loader's fragment; get() cannot fail here since the await above has already seen
        // an instance.
        MeetingDetailSheet sheet = (MeetingDetailSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(MeetingDetailSheet.class::isInstance).findFirst().get();
        assertEquals(View.VISIBLE, sheet.settingLayout.getVisibility());
        // the phone dial-in of the meeting's link info
        RtcMeetingActivityTest.await(() -> sheet.pstnNumberText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, sheet.pstnNumberText.getVisibility());
        // The expected text is the formatted string resource filled with the number, so only the
        // number and the resource decide the match.
        assertEquals(activity.getString(StringRes2.lib_meeting_info_pstn_number, "4005550100"), sheet.pstnNumberText.getText().toString());

        sheet.lockSwitch.performClick();
        // Both the server's row and the view model's lockState are awaited, since the click
        // updates each of them asynchronously.
        RtcMeetingActivityTest.await(() -> backend.table("meeting").get("1000").getBooleanValue("isLock"));
        assertTrue(backend.table("meeting").get("1000").getBooleanValue("isLock"));
        RtcMeetingActivityTest.await(() -> sheet.viewModel.lockState.getValue());
        assertTrue(sheet.viewModel.lockState.getValue());

        sheet.mainSwitch.performClick();
        RtcMeetingActivityTest.await(() -> sheet.viewModel.enableCustomMic.getValue());
        // Only the view model was awaited, so this check relies on the row already holding the
        // flag by the time enableCustomMic turns true.
        assertTrue(backend.table("meeting").get("1000").getBooleanValue("enableCustomMic"));
        assertTrue(sheet.mainSwitch.isChecked());
        activity.exitRoomAndFinish(false);
        // Idling runs the exit work queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
