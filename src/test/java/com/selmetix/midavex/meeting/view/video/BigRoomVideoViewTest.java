package com.selmetix.midavex.meeting.view.video;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.im.tim.MeetingRoom;
import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;

/** A second member entering the host's room with the camera on shows in the host's video grid, and leaves it on leaving; with no camera on, the members show as heads (issue 18, job 3). */
@RunWith(RobolectricTestRunner.class)
public class BigRoomVideoViewTest {

    @Test
    public void aMemberEnteringTheRoomWithTheCameraOnShowsInTheGrid() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, true);
        TRTCCloud host = MeetingRoom.getInstance().trtcCloud;
        // Bo, a guest on the stage (his row as the backend keeps it), enters the room from his own device
        JSONObject bo = new JSONObject();
        bo.put("meetingId", 1000);
        bo.put("uid", 78);
        bo.put("name", "Bo");
        bo.put("status", 1);
        backend.table("meetingMember").put("1000#78", bo);
        TRTCCloud device = new TRTCCloud();
        device.enterRoom(new TRTCCloudDef.TRTCParams(0, "78", "sig", host.params.roomId, "", ""), TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        RtcMeetingActivityTest.await(() -> MeetingRoom.getInstance().getMemberById(78) != null);

        device.startLocalPreview(true, new TXCloudVideoView(activity));
        RtcMeetingActivityTest.await(() -> host.remoteViews.containsKey("78#0"));
        TXCloudVideoView tile = host.remoteViews.get("78#0");
        assertEquals("78", tile.getUserId());
        assertEquals(View.VISIBLE, tile.getVisibility());
        assertEquals("Bo", ((TextView) tile.findViewById(IdRes2.video_user_name)).getText().toString());

        device.exitRoom();
        RtcMeetingActivityTest.await(() -> tile.getVisibility() == View.GONE);
        assertEquals(View.GONE, tile.getVisibility());
        RtcMeetingActivityTest.leave(activity);
    }

    @Test
    public void withNoCameraOnTheMembersShowAsHeadsWithTheirNames() throws Exception {
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(BackendStandIn.start(), true);
        BigRoomVideoView grid = (BigRoomVideoView) activity.meetingPresenter.controlPanel;
        RtcMeetingActivityTest.await(() -> {
            // the window lays the list out anew, as a frame would
            View root = grid.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return grid.headList.getChildCount() > 0;
        });

        assertEquals(View.VISIBLE, grid.headList.getVisibility());
        TextView name = grid.headList.getChildAt(0).findViewById(IdRes2.video_user_name);
        assertEquals("Ann", name.getText().toString());
        RtcMeetingActivityTest.leave(activity);
    }
}
