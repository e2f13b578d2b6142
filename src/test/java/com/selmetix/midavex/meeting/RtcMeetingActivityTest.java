package com.selmetix.midavex.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.CommonUtils;
import app.dispatch.NavigatorProvider;
import app.im.tim.MeetingListener;
import app.im.tim.MeetingRoom;
import app.login2.AccountManager;
import app.meeting.listener2.MeetingNavigatorImplTest;
import app.meeting.timer.VideoFrameTimeoutMonitor;
import app.startup.SdkServicesInitializer;
import app.watermask.WatermaskManager;
import rtc.api.data.login.Info;
import stubs.backend.BackendStandIn;

/** The meeting room that the navigator opens takes the join info, enters the room after the join report and shows the meeting's number; a meeting with a watermark shows the account over the room. */
@RunWith(RobolectricTestRunner.class)
public class RtcMeetingActivityTest {

    public static void await(BooleanSupplier done) throws InterruptedException {
        // up to 20 s: several builds share the machine
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the latest toast (the app's toasts show it in their own view). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString();
    }

    /** Big meeting 1000 (form 20, the one this app holds; room 1007, created by user 77, dial-in 4005550100) joined by id through the navigator, as user 77 (the host, on the stage) or 78 (in the audience), until the room is entered. */
    public static RtcMeetingActivity enter(BackendStandIn backend, boolean host) throws Exception {
        return enter(backend, host, 20);
    }

    /** The same for a meeting of the form given (10: an ordinary meeting, which the room enters but tells is not supported). */
    public static RtcMeetingActivity enter(BackendStandIn backend, boolean host, int form) throws Exception {
        return enter(backend, host, form, join -> { });
    }

    /** The same, with the join info that the navigator hands the room changed as given first. */
    public static RtcMeetingActivity enter(BackendStandIn backend, boolean host, int form,
            java.util.function.Consumer<com.selmetix.lib.active.data.EnterInfo> join) throws Exception {
        // the room singleton outlives a test: a room left from an earlier one is closed first
        if (MeetingRoom.getInstance().roomInfo != null) {
            MeetingRoom.getInstance().close();
        }
        // and so does the backend: the members and their reports start anew
        backend.table("meetingMember").clear();
        backend.table("meetingEvent").clear();
        MeetingNavigatorImplTest.meeting(backend, 1000, 2, "100200300");
        backend.table("meeting").get("1000").put("creatorId", 77);
        backend.table("meeting").get("1000").put("meetingForm", form);
        backend.table("meeting").get("1000").put("callNumber", "4005550100");
        JSONObject account = new JSONObject();
        account.put("userId", host ? 77 : 78);
        account.put("name", host ? "Ann" : "Bo");
        backend.table("account").put("guest", account);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT);
        new SdkServicesInitializer().init(app);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingById(home, 1000);
        android.content.Intent intent = MeetingNavigatorImplTest.next(home);
        join.accept(intent.getParcelableExtra("JOIN"));
        RtcMeetingActivity room = Robolectric.buildActivity(RtcMeetingActivity.class, intent).setup().get();
        // on the stage the room is entered once the media engine connects; the audience only joins the meeting
        await(() -> MeetingRoom.getInstance().meetingStatus.isTrtcConnect()
                || MeetingRoom.getInstance().meetingStatus.isMeeting() && !MeetingRoom.getInstance().roomInfo.isSpeakerRole());
        // the clock starts anew in each test: a tap on the same button in an earlier one would count as a too fast second tap
        CommonUtils.isFastClick(null);
        return room;
    }

    /**
     * Leaves the room that a test entered, at that test's end: no room, camera or heartbeat stays for the next test. A camera
     * that the test turned on waits 10 s for a first frame that the engine stand-in never renders; its timer ends here, or it
     * toasts "camera failed" from its own thread into whichever test runs then (into its set-up: no application to show it).
     */
    public static void leave(RtcMeetingActivity room) {
        for (MeetingListener listener : MeetingRoom.getInstance().listeners) {
            if (listener instanceof VideoFrameTimeoutMonitor) {
                ((VideoFrameTimeoutMonitor) listener).timer.cancel();
            }
        }
        room.exitRoomAndFinish(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRoomIsEnteredAfterTheJoinReportAndShowsTheMeetingNumber() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = enter(backend, false);
        // the audience's wait ends when the meeting is joined, which the report may still follow
        await(() -> backend.table("joinReport").containsKey("1000-78"));

        assertEquals("100 200 300", ((TextView) activity.findViewById(R.id.join_code)).getText().toString());
        assertEquals("1007", backend.table("joinReport").get("1000-78").getString("roomId"));
        assertTrue(MeetingRoom.getInstance().meetingStatus.isMeeting());
        RtcMeetingActivityTest.leave(activity);
    }

    @Test
    public void aMeetingWithAWatermarkShowsTheAccountOverTheRoom() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Info previous = AccountManager.INSTANCE.accountInfo;
        Info account = new Info();
        account.id = 77;
        account.name = "Ann";
        account.areaCode = "86";
        account.mobile = "13800000000";
        AccountManager.INSTANCE.accountInfo = account;
        try {
            RtcMeetingActivity activity = enter(backend, true, 20, join -> backend.table("meeting").get("1000").put("addWatermark", true));
            WatermaskManager marks = WatermaskManager.WatermaskManagerHolder.INSTANCE;
            await(() -> marks.waterMaskView != null);

            String mark = marks.waterMaskView.textView.getText().toString();
            assertTrue(mark, mark.contains("Ann") && mark.contains("13800000000"));
            leave(activity);
        } finally {
            AccountManager.INSTANCE.accountInfo = previous;
        }
    }
}
