package com.selmetix.midavex.live.detail.ui.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.domain.DomainRoomActivity;
import com.selmetix.midavex.live.domain.widget.VideoContainer;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.def.LiveTopFragment;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.alibaba.fastjson.JSONObject;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.common.CommonUtils;
import app.live.R;
import app.live.roadshow.member.state.LiveRoomManager;
import stubs.backend.BackendStandIn;
import stubs.stomp.StompRelay;

/** The anchor's broadcast bar in the room's top half (issue 10, job 2). */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastPlayFragmentTest {

    private ActivityController<W3CLiveDetailActivity> room;
    private LiveTopFragment top;
    private TRTCCloud guest;
    private CommonLiveHandle handle;
    private LiveBroadcastPlayFragment broadcast;

    /** The anchor (role 0) of a live of the app's own model (10), which the room is told has started. */
    private void openAsAnchor(int liveId) throws Exception {
        openAsAnchor(liveId, "");
        LiveStatus status = handle.getLiveStatus();
        status.setProgressWithServer(2, handle.getRoomInfo().getLiveMeta());
        handle.setLiveStatus(status);
        shadowOf(Looper.getMainLooper()).idle();
        broadcast = (LiveBroadcastPlayFragment) top.getChildFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The anchor enters the room of the live, whose info has these fields too; the room is entered (its status in the meeting). */
    private void openAsAnchor(int liveId, String liveInfo) throws Exception {
        // the live's info closes early to give the meta the room's message groups
        room = W3CLiveDetailActivityTest.openRoom(liveId, "Rates outlook", 10, 0, liveInfo + "},joinAuthInfo:{messageJoinAuthInfoResponse:{"
                + "userName:'anchor',publicGroupName:'pub" + liveId + "',privateGroupName:'pri" + liveId + "',"
                + "messageLoginInfo:{appId:1,version:1,password:'p'}}},x:{");
        Fragment detail = room.get().getSupportFragmentManager().findFragmentById(R.id.live_detail_content);
        top = (LiveTopFragment) detail.getChildFragmentManager().findFragmentById(R.id.live_top);
        handle = room.get().getLiveHandle();
        await(() -> handle.getLiveStatus() != null && handle.getLiveStatus().isMeeting());
    }

    /**
     * The anchor of a live that hasn't begun, whose room shows its poster; the poster's button takes the room to the
     * preparation: the bar enters the speakers' preparation room, and the media room with it.
     */
    private void openPrepared(int liveId) throws Exception {
        openAsAnchor(liveId, ",currentState:1");
        TextView prepare = room.get().findViewById(R.id.action_btn);
        await(() -> "prepare".equals(prepare.getTag()));
        prepare.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        broadcast = (LiveBroadcastPlayFragment) W3CLiveDetailActivityTest.child(top, R.id.content_frame);
        await(() -> handle.getRoomStatus().isTrtcConnect());
    }

    /** A guest's device in the live's media room: the commands that the room sends it. */
    private List<String> guestIn(int liveId) {
        guest = new TRTCCloud();
        List<String> told = new CopyOnWriteArrayList<>();
        guest.setListener(new TRTCCloudListener() {
            @Override
            public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                told.add(new String(message));
            }
        });
        guest.enterRoom(new TRTCCloudDef.TRTCParams(0, "90001", "sig", liveId, "", ""), TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        return told;
    }

    private static JSONObject live(int liveId) throws Exception {
        return BackendStandIn.start().table("liveRoom").get("" + liveId).getJSONObject("liveInfo");
    }

    private void click(int id) {
        CommonUtils.isFastClick(null);
        broadcast.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the backend and the room's delayed steps (the video layout's refresh runs 1 s after a camera change). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString();
    }

    /** Once in the RTC room, the room is left and closed while this test's looper runs, so no later room hears its cases. */
    @After
    public void close() throws InterruptedException {
        if (guest != null) {
            guest.exitRoom();
        }
        if (room != null) {
            await(() -> handle.getRoomStatus().isTrtcConnect());
            handle.release();
            room.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theAnchorTurnsHandsFreeOffFromTheBar() throws Exception {
        openAsAnchor(7431);
        // the room starts hands-free
        assertTrue(handle.getLiveStatus().isHandsFree());

        click(R.id.live_handfree);

        assertFalse(handle.getLiveStatus().isHandsFree());
        assertEquals(room.get().getString(R.string.rtc_handfree_cl), toast());
    }

    @Test
    public void theAnchorInThePreparationRoomTurnsMicCameraAndBeautyOnFromTheBar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        openAsAnchor(7433);
        // the bar's room enters the speakers' preparation room, whose sign-in enters the RTC room; a speaker enters muted
        await(() -> LiveRoomManager.getInstance().trtcCloud != null && handle.getRoomStatus().isTrtcConnect()
                && LiveRoomManager.getInstance().trtcCloud.localAudioMuted);
        TRTCCloud engine = LiveRoomManager.getInstance().trtcCloud;
        assertTrue(engine.inRoom);
        assertEquals("7433", String.valueOf(engine.params.roomId));
        assertFalse(handle.getLiveStatus().isSpeaking());

        click(R.id.live_mute);
        await(() -> handle.getLiveStatus().isSpeaking());

        assertFalse(engine.localAudioMuted);
        assertEquals(room.get().getString(R.string.rtc_mute_cl), toast());

        // the camera: the room checks that it may go ahead, then it is open, and the caster's layout places the anchor's
        // own video in the bar's video layout
        BackendStandIn.start().table("liveCaster").put("7433", JSON.parseObject("{layout:2,resolution:1,videoOrders:["
                + "{site:'A',videoType:1,userId:" + handle.getRoomInfo().userId + "}]}"));
        View videoLayout = broadcast.requireView().findViewById(R.id.broadcast_video_layout);
        // beauty needs the camera open first
        click(R.id.live_beauty_horizontal_btn);
        assertEquals(room.get().getString(R.string.note_open_camera_first), toast());
        click(R.id.live_camera);
        // the engine is the process's one: an earlier room may have left its own preview on it
        await(() -> engine.localView != null && engine.localView.getParent() != null && engine.localView.getParent().getParent() == videoLayout);
        assertTrue(handle.getLiveStatus().isOpenLocalVideo());
        assertTrue(handle.getRouter().selfMember.isOpenVideo());
        assertEquals(View.VISIBLE, engine.localView.getVisibility());
        assertSame(videoLayout, engine.localView.getParent().getParent());
        // a tap on the anchor's own video turns the camera around
        boolean front = engine.frontCamera;
        engine.localView.performClick();
        assertEquals(!front, engine.frontCamera);

        // with the camera open, the beauty panel shows over the bar, and hides by itself
        View beauty = broadcast.requireView().findViewById(R.id.ll_beauty_face_controller);
        click(R.id.live_beauty_horizontal_btn);
        assertEquals(View.VISIBLE, beauty.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LiveBroadcastPlayFragment.HIDE_DELAY));
        assertEquals(View.GONE, beauty.getVisibility());

        click(R.id.live_camera);
        await(() -> !handle.getLiveStatus().isOpenLocalVideo());
        assertFalse(handle.getRouter().selfMember.isOpenVideo());
        assertNull(engine.localView);
    }

    @Test
    public void theAnchorPreparesAndStartsTheLiveFromTheBar() throws Exception {
        openPrepared(7435);
        // the host's STARTLIVE reaches only the connections that hold the live's public group when it is sent; the room
        // subscribes on its own threads after its signalling connects, which may come after the media room is entered
        String group = "/topic/midavex/group/pub7435";
        await(() -> StompRelay.subscribers(group) > 0);
        assertEquals("the room holds the live's public group", 1, StompRelay.subscribers(group));
        List<String> told = guestIn(7435);
        View start = broadcast.requireView().findViewById(R.id.broadcast_start);
        assertEquals(View.VISIBLE, start.getVisibility());

        click(R.id.broadcast_start);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn_text).performClick();
        // the anchor's command to the stage and the host's STARTLIVE to the room arrive on their own threads
        await(() -> !told.isEmpty() && handle.getLiveStatus().getProgress() == 2);

        assertTrue(told.get(0), told.get(0).contains("STARTLIVE"));
        assertEquals(2, handle.getLiveStatus().getProgress());
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(2, live(7435).getIntValue("currentState"));
    }

    @Test
    public void theAnchorResumesAPausedLiveAndClosesItFromTheBar() throws Exception {
        // the live runs, paused
        openAsAnchor(7437, ",liveStatus:20");
        assertEquals(20, handle.getLiveStatus().getProgress());
        broadcast = (LiveBroadcastPlayFragment) W3CLiveDetailActivityTest.child(top, R.id.content_frame);
        await(() -> handle.getRoomStatus().isTrtcConnect());
        List<String> told = guestIn(7437);
        View resume = broadcast.requireView().findViewById(R.id.broadcast_resume);
        assertEquals(View.VISIBLE, resume.getVisibility());

        click(R.id.broadcast_resume);
        await(() -> handle.getLiveStatus().getProgress() == 2);
        assertEquals(View.GONE, resume.getVisibility());
        assertEquals(10, live(7437).getIntValue("liveStatus"));

        // the bar's more menu: exit, confirmed, closes the live
        click(R.id.live_more);
        broadcast.beautyPanel.morePopupWindow.getContentView().findViewById(R.id.llCancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rtc_tips_pos).performClick();
        await(() -> told.stream().anyMatch(m -> m.contains("CLOSE")));
        assertEquals(3, live(7437).getIntValue("currentState"));
    }

    @Test
    public void theBarsMoreMenuOpensTheCasterOfTheLive() throws Exception {
        openAsAnchor(7439);
        BackendStandIn.start().table("liveCaster").put("7439", JSON.parseObject("{layout:1,resolution:1,videoOrders:["
                + "{site:'A',videoType:1,userId:" + handle.getRoomInfo().userId + ",name:'Ann'}]}"));

        click(R.id.live_more);
        broadcast.beautyPanel.morePopupWindow.getContentView().findViewById(R.id.llLayout).performClick();

        Intent next = shadowOf(room.get()).getNextStartedActivity();
        assertEquals(DomainRoomActivity.class.getName(), next.getComponent().getClassName());
        DomainRoomActivity caster = Robolectric.buildActivity(DomainRoomActivity.class, next).setup().get();
        await(() -> caster.layout.getChildCount() == 1);
        assertEquals("Ann", ((VideoContainer) caster.layout.getChildAt(0)).user.name);
        W3CLiveDetailActivityTest.end(caster);
    }

    @Test
    public void theAnchorCancelsAPreparedLiveFromTheBar() throws Exception {
        openPrepared(7445);

        // not broadcasting yet, the more menu's last row cancels the live
        click(R.id.live_more);
        broadcast.beautyPanel.morePopupWindow.getContentView().findViewById(R.id.llCancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rtc_tips_pos).performClick();
        await(() -> handle.getLiveStatus().getProgress() == 4);

        assertEquals(4, handle.getLiveStatus().getProgress());
        assertEquals(4, live(7445).getIntValue("currentState"));
    }
}
