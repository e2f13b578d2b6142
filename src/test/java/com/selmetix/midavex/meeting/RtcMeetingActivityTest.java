package com.selmetix.midavex.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.selmetix.lib.active.data.EnterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.meeting.listener2.MeetingNavigatorImplTest;
import stubs.backend.BackendStandIn;

/** The meeting room takes the join info under "JOIN", asks for its permissions and builds the room with the meeting's number. */
@RunWith(RobolectricTestRunner.class)
public class RtcMeetingActivityTest {

    @Test
    public void theRoomOpensWithTheJoinInfoAndShowsTheMeetingNumber() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        MeetingNavigatorImplTest.meeting(backend, 1000, 2, "100200300");
        backend.table("meeting").get("1000").put("meetingForm", 20);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT);
        EnterInfo info = new EnterInfo();
        info.meetingId = 1000;
        info.roomId = 1007;
        info.userId = 77;
        info.joinCode = "100200300";
        info.meetingForm = 20;
        Intent intent = new Intent(app, RtcMeetingActivity.class).putExtra("JOIN", info);
        RtcMeetingActivity activity = Robolectric.buildActivity(RtcMeetingActivity.class, intent).setup().get();

        assertEquals("100 200 300", ((TextView) activity.findViewById(R.id.join_code)).getText().toString());
    }
}
