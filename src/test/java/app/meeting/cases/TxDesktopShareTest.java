package app.meeting.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tencent.trtc.TRTCCloud;
import com.selmetix.midavex.meeting.R;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.im.tim.MeetingRoom;
import rtc.api.RoomStatus;
import stubs.backend.BackendStandIn;

/** A member entering while another shares the screen watches the share; the host closes it from the share button; with nobody sharing, the host's share button shares the screen. */
@RunWith(RobolectricTestRunner.class)
public class TxDesktopShareTest {

    @Test
    public void aRunningShareIsWatchedOnEnteringAndTheHostClosesIt() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        sharing(backend);
        try {
            watchAndClose(RtcMeetingActivityTest.enter(backend, true), backend);
        } finally {
            backend.table("share").remove("1000");
        }
    }

    /** Cy (user 79) is sharing a screen in meeting 1000 when the room is entered. */
    public static void sharing(BackendStandIn backend) {
        // The row is keyed by the string "1000", the meeting these rooms enter; userId is a number
        // while shareUserId is a string.
        JSONObject share = new JSONObject();
        share.put("vShareStatus", "VSHAREON");
        share.put("userId", 79);
        share.put("shareUserId", "share_79");
        share.put("nickName", "Cy");
        backend.table("share").put("1000", share);
    }

    private static void watchAndClose(RtcMeetingActivity activity, BackendStandIn backend) throws InterruptedException {
        RoomStatus status = MeetingRoom.getInstance().meetingStatus;
        TRTCCloud trtc = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication());

        // Both must hold before asserting: the status reports share type 3 and the engine has at
        // least one remote view.
        RtcMeetingActivityTest.await(() -> status.getShareType() == 3 && !trtc.remoteViews.isEmpty());
        assertEquals(3, status.getShareType());
        assertFalse(trtc.remoteViews.isEmpty());

        activity.meetingPresenter.drawerController.shareIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rtc_tips_pos).performClick();
        RtcMeetingActivityTest.await(() -> !backend.table("share").containsKey("1000"));
        assertFalse(backend.table("share").containsKey("1000"));
        RtcMeetingActivityTest.leave(activity);
    }

    @Test
    public void theHostSharesTheScreenWhileNobodyElseDoes() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        // Here the engine is taken from MeetingRoom rather than TRTCCloud.sharedInstance as in the
        // first test.
        TRTCCloud trtc = MeetingRoom.getInstance().trtcCloud;

        activity.meetingPresenter.drawerController.shareIcon.performClick();
        RtcMeetingActivityTest.await(() -> trtc.screenSharing && MeetingRoom.getInstance().meetingStatus.isDesktopSharing());
        assertTrue(trtc.screenSharing);
        assertTrue(app.meeting.invite.BottomIconsBarTest.reported(backend, "VSHAREON"));

        // Leaves directly and runs one second of looper time so the exit's posted work completes.
        activity.exitRoomAndFinish(false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
