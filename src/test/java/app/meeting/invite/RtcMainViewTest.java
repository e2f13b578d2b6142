package app.meeting.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.im.tim.MeetingRoom;
import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;

/** The media engine's reports of a bad network show the room's poor-network tip after the second, and good reports take it away (issue 18, job 11). */
@RunWith(RobolectricTestRunner.class)
public class RtcMainViewTest {

    private static void report(int quality) {
        TRTCCloudDef.TRTCQuality local = new TRTCCloudDef.TRTCQuality();
        local.quality = quality;
        MeetingRoom.getInstance().onNetworkQuality(local, new ArrayList<>());
    }

    @Test
    public void repeatedBadNetworkReportsShowThePoorNetworkTipUntilItRecovers() throws Exception {
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(BackendStandIn.start(), true);
        View poor = activity.meetingPresenter.networkBadTip.getHost().findViewById(IdRes2.meeting_network_poor);

        report(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, poor.getVisibility());
        report(6);
        RtcMeetingActivityTest.await(() -> poor.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, poor.getVisibility());

        report(1);
        report(1);
        RtcMeetingActivityTest.await(() -> poor.getVisibility() == View.GONE);
        assertEquals(View.GONE, poor.getVisibility());
        RtcMeetingActivityTest.leave(activity);
    }
}
