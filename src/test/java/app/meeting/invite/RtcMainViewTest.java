/*
 * Feeds local network quality values to the MeetingRoom singleton's onNetworkQuality, as the media
 * engine's callback would, and watches the poor-network view inside the presenter's networkBadTip
 * host. One bad report leaves the view gone and a second shows it; two good reports hide it again.
 * The second test calls onConnectionLost and moves the main looper's clock sixty seconds ahead,
 * then expects the room info cleared and the tips holder showing the lost-network text.
 */
package app.meeting.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.im.tim.MeetingRoom;
import app.live.nav.IdRes2;
import app.meeting.listener2.StringRes2;
import meeting.setting.empty.MeetingTipsHolder;
import stubs.backend.BackendStandIn;

/** The media engine's reports of a bad network show the room's poor-network tip after the second, and good reports take it away; a connection lost for a minute leaves the room with its tip. */
@RunWith(RobolectricTestRunner.class)
public class RtcMainViewTest {

    /**
     * Only the local quality is set and the remote list is empty, so each report carries a single
     * figure: the tests send 6 as a bad one and 1 as a good one.
     */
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
        // Idling runs the work the first report posted, so the GONE check sees the handled report
        // rather than one still queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, poor.getVisibility());
        report(6);
        RtcMeetingActivityTest.await(() -> poor.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, poor.getVisibility());

        // Recovery is checked only after two good reports in a row.
        report(1);
        report(1);
        RtcMeetingActivityTest.await(() -> poor.getVisibility() == View.GONE);
        assertEquals(View.GONE, poor.getVisibility());
        RtcMeetingActivityTest.leave(activity);
    }

    @Test
    public void aConnectionLostForAMinuteLeavesTheRoomWithTheNetworkLostTip() throws Exception {
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(BackendStandIn.start(), true);

        MeetingRoom.getInstance().onConnectionLost();
        // idleFor advances the paused main looper's clock and runs every task due within the
        // minute, without the test really waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // A null roomInfo shows that the room was left.
        assertNull(MeetingRoom.getInstance().roomInfo);
        assertEquals(activity.getString(StringRes2.lib_meeting_network_lost_tip),
                MeetingTipsHolder.InstanceHolder.instance.tipsView.tipsText.getText().toString());
        RtcMeetingActivityTest.leave(activity);
    }
}
