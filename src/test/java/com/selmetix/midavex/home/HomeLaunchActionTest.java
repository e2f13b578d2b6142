/*
 * Starts MidavexHomeActivity with a launch_action extra and a params bundle and checks which
 * screen it opens next, read through MeetingNavigatorImplTest.next, against BackendStandIn holding
 * a meeting. The first test covers the meeting actions and an unknown action. The second seeds a
 * recorded meeting error and a log file, then polls the backend's feedback table until the setup
 * action has sent the error.
 */
package com.selmetix.midavex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.detail.FinishedMeetingDetailActivity;
import com.selmetix.midavex.meeting.detail.UnStartedMeetingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calendar.EncryptedPrefs;
import app.meeting.listener2.MeetingNavigatorImplTest;
import app.startup.SdkServicesInitializer;
import stubs.backend.BackendStandIn;

/** The launch actions that home is opened with: a meeting's room, its preview (not started), its finished detail, a join by id, and the pending meeting errors. */
@RunWith(RobolectricTestRunner.class)
public class HomeLaunchActionTest {

    /** The screen that home opens for the launch action (null if none). */
    private static Intent opened(String action, Bundle params) throws Exception {
        // Both extras go on one intent; the params bundle may be null, as the setup action passes
        // it.
        Intent launch = new Intent().putExtra("launch_action", action).putExtra("params", params);
        MidavexHomeActivity home = Robolectric.buildActivity(MidavexHomeActivity.class, launch).setup().get();
        // The screen home started, or null when it started none; home is finished afterwards so
        // each call builds a fresh activity.
        Intent next = MeetingNavigatorImplTest.next(home);
        home.finish();
        return next;
    }

    private static Bundle meetingId(int id) {
        Bundle params = new Bundle();
        params.putInt("meetingId", id);
        return params;
    }

    @Test
    public void eachMeetingActionOpensItsScreen() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Meeting 1010 with join code 100200310 is put on the backend so the join-by-id action can
        // find it.
        MeetingNavigatorImplTest.meeting(backend, 1010, 2, "100200310");
        // The SDK services are initialised once, before any home is built, and serve every action
        // below.
        new SdkServicesInitializer().init(RuntimeEnvironment.getApplication());

        EnterInfo join = new EnterInfo();
        join.meetingId = 1011;
        join.roomId = 1018;
        join.joinCode = "100200311";
        join.title = "Board 1011";
        Bundle room = new Bundle();
        // OPEN_JOIN carries a ready EnterInfo under the JOIN key rather than a meeting id.
        room.putParcelable("JOIN", join);
        Intent opened = opened("OPEN_JOIN", room);
        assertEquals(RtcMeetingActivity.class.getName(), opened.getComponent().getClassName());
        EnterInfo entered = opened.getParcelableExtra("JOIN");
        assertEquals(1018, entered.roomId);
        // The share url ends with the join code, here &id=100200311; the assert prints the url
        // when it doesn't.
        assertTrue(entered.shareUrl, entered.shareUrl.endsWith("&id=100200311"));

        opened = opened("OPEN_NOT_STARTED", meetingId(1012));
        assertEquals(UnStartedMeetingDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1012, opened.getIntExtra("meetingId", 0));
        opened = opened("OPEN_FINISHED", meetingId(1013));
        assertEquals(FinishedMeetingDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1013, opened.getIntExtra("meetingId", 0));
        // Join by id builds the EnterInfo itself from meeting 1010 on the backend.
        opened = opened("OPEN_JOIN_BY_ID", meetingId(1010));
        assertEquals(RtcMeetingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1010, ((EnterInfo) opened.getParcelableExtra("JOIN")).meetingId);
        // an action home doesn't know opens nothing
        assertNull(opened("OPEN_ELSEWHERE", meetingId(1010)));
    }

    @Test
    public void theSetupActionSendsThePendingMeetingError() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The feedback table is emptied so the poll below sees only this run's report.
        backend.table("feedback").clear();
        // A log file in the external files dir gives the report a log to attach, which the logUrl
        // check relies on.
        java.nio.file.Files.write(new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "log").toPath(),
                "network lost".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // nothing sent within the day (EncryptedPrefs outlives a test), and a meeting error that an earlier run recorded
        EncryptedPrefs.InstanceHolder.instance.remove("w3c_meeting_error_upload_time");
        EncryptedPrefs.InstanceHolder.instance.putString("w3c_meeting_error_info",
                "{\"userId\":0,\"meetingId\":44,\"trtcRoomId\":9,\"type\":4}");

        // The setup action opens no screen; its work is the report.
        assertNull(opened("OPEN_SETUP", null));
        // Up to 300 rounds of 20 ms, about six seconds, draining the main looper, until a feedback
        // row appears.
        for (int i = 0; i < 300 && backend.table("feedback").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject sent = backend.table("feedback").values().iterator().next();
        // The content joins userId, meetingId, trtcRoomId and the error type: 0, 44 and 9 from the
        // recorded error, with type 4 written as NETWORK.
        assertEquals("0_44_9_NETWORK", sent.getString("content"));
        assertTrue(sent.getBooleanValue("isError"));
        // A non-empty logUrl shows a log link came with the report.
        assertFalse(sent.getString("logUrl").isEmpty());
    }
}
