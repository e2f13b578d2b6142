package app.meeting.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.im.tim.MeetingRoom;
import app.meeting.listener2.StringRes2;
import rtc.api.RoomStatus;
import stubs.backend.BackendStandIn;

/** The room's bottom bar: the mic mutes and unmutes the local audio (speaking while muted is told), the camera opens the local preview, hands-free switches the route; the host has no offline control. */
@RunWith(RobolectricTestRunner.class)
public class BottomIconsBarTest {

    @Test
    public void micCameraAndHandsFreeActOnTheMediaEngineAndAreReported() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        BottomIconsBar bar = activity.meetingPresenter.drawerController;
        RoomStatus status = MeetingRoom.getInstance().meetingStatus;
        TRTCCloud trtc = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication());
        // the host enters speaking
        RtcMeetingActivityTest.await(status::isSpeaking);
        assertTrue(status.isSpeaking());
        // the host has no offline control
        assertFalse(bar.offlineIcon.isShown());
        assertFalse(bar.offlineText.isShown());

        bar.muteIcon.performClick();
        RtcMeetingActivityTest.await(() -> !status.isSpeaking());
        assertTrue(trtc.localAudioMuted);
        assertTrue(reported(backend, "MUTE"));
        // the engine hears the host's own voice three times while muted
        ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumes = new ArrayList<>();
        TRTCCloudDef.TRTCVolumeInfo own = new TRTCCloudDef.TRTCVolumeInfo();
        own.userId = "";
        own.volume = 40;
        own.vad = 1;
        volumes.add(own);
        for (int i = 0; i < 3; i++) {
            activity.roomController.audioController.muteListener.onUserVoiceVolume(volumes, 40);
        }
        assertEquals(activity.getString(StringRes2.lib_meeting_audio_mute_detect_tip), RtcMeetingActivityTest.toast());

        bar.cameraIcon.performClick();
        RtcMeetingActivityTest.await(() -> status.isOpenLocalVideo());
        assertTrue(status.isOpenLocalVideo());
        assertNotNull(trtc.localView);

        bar.freehandIcon.performClick();
        assertFalse(status.isHandsFree());
        RtcMeetingActivityTest.leave(activity);
    }

    /** Whether the member reported the action (the host enters unmuted, so a MUTE is the tap's). */
    public static boolean reported(BackendStandIn backend, String action) throws InterruptedException {
        RtcMeetingActivityTest.await(() -> backend.table("meetingEvent").values().stream().anyMatch(e -> action.equals(e.getString("action"))));
        return backend.table("meetingEvent").values().stream().anyMatch(e -> action.equals(e.getString("action")));
    }
}
