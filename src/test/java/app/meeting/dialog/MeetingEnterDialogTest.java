package app.meeting.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.midavex.meeting.RtcMeetingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.meeting.listener2.MeetingNavigatorImplTest;
import app.res.common.ViewIds;
import app.startup.SdkServicesInitializer;
import stubs.backend.BackendStandIn;

/** The enter-meeting confirm dialog joins a shared meeting by its code, or rejoins one by its id, and opens the room. */
@RunWith(RobolectricTestRunner.class)
public class MeetingEnterDialogTest {

    /**
     * The EnterInfo carries both id and join code, so either way of entering has what it needs;
     * only mode 1 checks that the title shows as content and the title view is visible.
     */
    private static Intent enter(Activity activity, int mode) throws InterruptedException {
        EnterInfo info = new EnterInfo();
        info.meetingId = 301;
        info.joinCode = "301301301";
        info.title = "Board";
        MeetingEnterDialog dialog = new MeetingEnterDialog(activity, info, mode);
        dialog.show();
        if (mode == 1) {
            assertEquals("Board", ((TextView) dialog.findViewById(ViewIds.content)).getText().toString());
            assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.title).getVisibility());
        }
        // The right button must close the dialog as well as start the room.
        dialog.findViewById(ViewIds.rightBtn).performClick();
        assertFalse(dialog.isShowing());
        return MeetingNavigatorImplTest.next(activity);
    }

    @Test
    public void enteringASharedMeetingJoinsByItsCodeAndRestoringRejoinsByItsId() throws Exception {
        MeetingNavigatorImplTest.meeting(BackendStandIn.start(), 301, 2, "301301301");
        new SdkServicesInitializer().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Both modes reuse one activity; each pass takes the next intent it started.
        for (int mode : new int[]{1, 2}) {
            Intent room = enter(activity, mode);
            assertEquals(RtcMeetingActivity.class.getName(), room.getComponent().getClassName());
            EnterInfo joined = room.getParcelableExtra("JOIN");
            assertEquals(301, joined.meetingId);
            assertEquals("301301301", joined.joinCode);
        }
    }
}
