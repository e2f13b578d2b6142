/*
 * Simulates a phone call during a meeting by switching the shadow TelephonyManager's call state,
 * then checks the room status, the TRTCCloud remote-audio flag and the reported action. The host
 * enters speaking; going off-hook must stop speaking, mark the phone open, mute remote audio and
 * report PHONEOPEN. Going back to idle must clear the phone flag and unmute remote audio.
 */
package app.meeting.cases;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.trtc.TRTCCloud;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.im.tim.MeetingRoom;
import app.meeting.invite.BottomIconsBarTest;
import rtc.api.RoomStatus;
import stubs.backend.BackendStandIn;

/** A phone call during the meeting mutes the member and the room's audio, and its end gives the room's audio back. */
@RunWith(RobolectricTestRunner.class)
public class PhoneStateCaseTest {

    @Test
    public void aPhoneCallMutesTheMeetingUntilItEnds() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        com.selmetix.midavex.meeting.RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        RoomStatus status = MeetingRoom.getInstance().meetingStatus;
        TRTCCloud trtc = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication());
        // Waiting for speaking first matters: otherwise the not-speaking check below could pass
        // without the call having changed anything.
        RtcMeetingActivityTest.await(status::isSpeaking);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);

        // OFFHOOK means a call is in progress; the room reacts asynchronously, hence the await.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        RtcMeetingActivityTest.await(() -> !status.isSpeaking());
        assertTrue(status.isPhoneOpen());
        assertTrue(trtc.remoteAudioMuted);
        assertFalse(status.isSpeaking());
        assertTrue(BottomIconsBarTest.reported(backend, "PHONEOPEN"));

        // Back to IDLE ends the call; only the phone flag and remote audio are checked, not
        // whether speaking resumes.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        RtcMeetingActivityTest.await(() -> !status.isPhoneOpen());
        assertFalse(status.isPhoneOpen());
        assertFalse(trtc.remoteAudioMuted);
        RtcMeetingActivityTest.leave(activity);
    }
}
