/*
 * Seeds meeting rows in the backend, initializes the SDK services and asks the navigator to join
 * by meeting id, then inspects the intents that the calling activity, or a screen it started,
 * launches. In these tests state 2 leads to the room with an EnterInfo under "JOIN", state 1 to
 * the not-started detail and state 3 to the finished detail. On an extra-large landscape
 * configuration the join first passes through a transparent screen that forwards it and finishes
 * itself. The last test starts the home screen with a join-by-code launch action and a signed
 * code, and follows it to the URL of the detail page.
 */
package app.meeting.listener2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.midavex.home.MidavexHomeActivity;
import com.selmetix.midavex.meeting.MeetingActivityTransparent;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.detail.FinishedMeetingDetailActivity;
import com.selmetix.midavex.meeting.detail.UnStartedMeetingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dispatch.NavigatorProvider;
import app.startup.SdkServicesInitializer;
import stubs.backend.BackendStandIn;

/** Joining a meeting by its id opens the room with the join info, or the detail of a meeting that doesn't run. */
@RunWith(RobolectricTestRunner.class)
public class MeetingNavigatorImplTest {

    /** The next screen that the activity starts (waits for the join request). */
    public static Intent next(Activity activity) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds: the sleep lets the join
        // request's background work progress, and idle() runs whatever it posts to the main
        // looper; the result is null if nothing was started.
        Intent intent = null;
        for (int i = 0; i < 500 && intent == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so successive calls see
            // successive screens in order.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * The row is keyed by the id as a string; roomId is id + 7, so meeting 1000 gets room 1007, as
     * checked below.
     */
    public static void meeting(BackendStandIn backend, int id, int state, String joinCode) {
        JSONObject row = new JSONObject();
        row.put("meetingId", id);
        row.put("roomId", id + 7);
        row.put("currentState", state);
        row.put("joinCode", joinCode);
        row.put("title", "Board " + id);
        row.put("creatorName", "Ann");
        row.put("meetingForm", 10);
        backend.table("meeting").put(String.valueOf(id), row);
    }

    @Test
    public void joiningByIdOpensTheRoomOrTheDetailOfAMeetingThatDoesNotRun() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        meeting(backend, 1000, 2, "100200300");
        meeting(backend, 1001, 1, "100200301");
        meeting(backend, 1002, 3, "100200302");
        new SdkServicesInitializer().init(RuntimeEnvironment.getApplication());
        // A bare Activity is enough as the caller because only the intents it starts are
        // inspected.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingById(activity, 1000);
        Intent room = next(activity);
        assertEquals(RtcMeetingActivity.class.getName(), room.getComponent().getClassName());
        EnterInfo info = room.getParcelableExtra("JOIN");
        assertEquals(1000, info.meetingId);
        assertEquals(1007, info.roomId);
        // 1000 is "v8" in base 32, its digits written as letters
        assertTrue(info.shareUrl, info.shareUrl.endsWith("/m/vI&id=100200300"));
        // The title must carry the creator and title seeded by meeting(), and the content must
        // carry the join code in groups of three: "100200300" becomes "100 200 300".
        assertTrue(info.shareTitle, info.shareTitle.contains("Ann") && info.shareTitle.contains("Board 1000"));
        assertTrue(info.shareContent, info.shareContent.contains("100 200 300"));

        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingById(activity, 1001);
        // Each next() call takes one intent, so the screen launched by each join is checked before
        // the next join is made.
        assertEquals(UnStartedMeetingDetailActivity.class.getName(), next(activity).getComponent().getClassName());
        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingById(activity, 1002);
        assertEquals(FinishedMeetingDetailActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    public void onATabletTheJoinGoesThroughTheTransparentScreenWhichOpensTheRoomWithTheScreenSize() throws Exception {
        // The qualifiers select a 1280 by 800 dp extra-large landscape screen, which here routes
        // the join through MeetingActivityTransparent.
        BackendStandIn backend = BackendStandIn.start();
        meeting(backend, 1004, 2, "100200304");
        new SdkServicesInitializer().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingById(activity, 1004);
        Intent transparent = next(activity);
        assertEquals(MeetingActivityTransparent.class.getName(), transparent.getComponent().getClassName());

        // Setting up the transparent screen with the intent it received starts the room during
        // setup, so the next intent is read at once, without polling.
        MeetingActivityTransparent screen = Robolectric.buildActivity(MeetingActivityTransparent.class, transparent).setup().get();
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(RtcMeetingActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1004, ((EnterInfo) room.getParcelableExtra("JOIN")).meetingId);
        assertTrue(room.hasExtra("w3c_bundle_key_screen_size"));
        // The transparent screen has finished itself after forwarding the join.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSignedJoinCodeFromTheHomesLaunchOpensTheDetailOfAMeetingNotYetStarted() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        meeting(backend, 1003, 1, "100200303");
        // The sign stored on the row matches the one in the launch params.
        backend.table("meeting").get("1003").put("sign", "s-1003");
        Bundle params = new Bundle();
        params.putString("joinCode", "100200303");
        params.putString("sign", "s-1003");
        // The launch action and the params bundle are the extras that the home screen reads from
        // its starting intent.
        Intent launch = new Intent().putExtra("launch_action", "OPEN_JOIN_BY_CODE").putExtra("params", params);
        MidavexHomeActivity home = Robolectric.buildActivity(MidavexHomeActivity.class, launch).setup().get();
        // the join answers "not started"; the link info then names the meeting whose detail opens
        Intent detail = next(home);
        assertEquals(UnStartedMeetingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1003, detail.getIntExtra("meetingId", 0));
        // its H5 page, for that meeting
        UnStartedMeetingDetailActivity page = Robolectric.buildActivity(UnStartedMeetingDetailActivity.class, detail).setup().get();
        // Idling lets the page's queued load run before the web view's last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("bookMeetingDetail") && url.endsWith("meetingId=1003"));
        page.finish();
        home.finish();
    }
}
