/*
 * Enters a room, clicks the camera button and waits until the engine's localView is set, then
 * checks that the front camera is in use. The flip control inside that local view is awaited until
 * it is visible, and one click on it must switch to the back camera.
 */
package app.meeting.ui.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.trtc.TRTCCloud;
import com.selmetix.midavex.meeting.R;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.im.tim.MeetingRoom;
import stubs.backend.BackendStandIn;

/** The host's own tile in the video grid flips the camera that the camera button opened. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewManagerTest {

    @Test
    public void theOwnTileFlipsTheCamera() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        TRTCCloud trtc = MeetingRoom.getInstance().trtcCloud;
        activity.meetingPresenter.drawerController.cameraIcon.performClick();
        // The local view is attached asynchronously after the click, so the camera state is only
        // read once it exists.
        RtcMeetingActivityTest.await(() -> trtc.localView != null);
        assertTrue(trtc.frontCamera);

        View flip = trtc.localView.findViewById(R.id.video_change_camera);
        RtcMeetingActivityTest.await(() -> flip.getVisibility() == View.VISIBLE);
        flip.performClick();
        assertFalse(trtc.frontCamera);

        RtcMeetingActivityTest.leave(activity);
    }
}
