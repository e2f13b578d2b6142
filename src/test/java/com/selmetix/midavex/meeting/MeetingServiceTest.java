/*
 * Follows the meeting's foreground service through its life. An audience member enters meeting
 * 1000 through the shared helper, and the service start that the room issues is caught on the
 * shadow application and run by hand, because Robolectric only records starts. The service's
 * foreground notification must carry the join info's title, and its running flag must be set.
 * Leaving through the exit button and the confirm dialog must report QUIT to the backend, clear
 * the room and finish the activity, and the queue of stopped services must then hold the meeting
 * service.
 */
package com.selmetix.midavex.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.selmetix.lib.active.data.EnterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.im.tim.MeetingRoom;
import app.meeting.invite.BottomIconsBarTest;
import stubs.backend.BackendStandIn;

/** A member in the room is kept alive by the meeting's foreground service, and leaves from the title bar's exit, confirmed (issue 18, job 1). */
@RunWith(RobolectricTestRunner.class)
public class MeetingServiceTest {

    @Test
    public void aMemberIsKeptInTheForegroundUntilLeavingTheMeeting() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, false);
        // the room starts its keep-alive with the join info; the system runs it as a foreground service
        RtcMeetingActivityTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MeetingService.class.getName(), started.getComponent().getClassName());
        // create and startCommand, with flags 0 and start id 1, run the service's lifecycle by
        // hand so that it can post its foreground notification.
        MeetingService service = Robolectric.buildService(MeetingService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(((EnterInfo) started.getParcelableExtra("JOIN")).title,
                shadowOf(notification).getContentTitle().toString());
        assertTrue(MeetingService.isRunning);

        activity.findViewById(R.id.rtc_exit_meeting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rtc_tips_pos).performClick();
        // Idling lets the work posted by the confirm click run before the assertions below.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(BottomIconsBarTest.reported(backend, "QUIT"));
        assertFalse(MeetingRoom.isInMeeting());
        assertTrue(activity.isFinishing());
        // the room stops the service it started
        Intent stopped;
        // Other services may have been stopped as well, so stopped intents are popped until the
        // meeting service's intent appears or the queue runs out (null), which assertNotNull then
        // rejects.
        do {
            stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        } while (stopped != null && !MeetingService.class.getName().equals(stopped.getComponent().getClassName()));
        assertNotNull(stopped);
    }
}
