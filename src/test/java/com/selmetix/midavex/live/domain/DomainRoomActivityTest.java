package com.selmetix.midavex.live.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.common.arc.BasePresenter;
import com.selmetix.lib.common.arc.imp.BaseMVPActivity;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.selmetix.midavex.live.domain.widget.VideoContainer;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.kit.lib.common.mvp.IView;
import app.live.roadshow.member.state.LiveRoomManager;
import app.main.feature.live.R;
import stubs.backend.BackendStandIn;

/** The caster's layout editor shows the live's videos in their places, and saving another layout stores it and tells the room (issue 10, job 5). */
@RunWith(RobolectricTestRunner.class)
public class DomainRoomActivityTest {

    @Test
    public void theCasterLoadsTheLayoutAndSavesAnother() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The later checks read layout and the second videoOrders entry's site back from this same
        // key, "900".
        backend.table("liveCaster").put("900", JSON.parseObject("{layout:3,resolution:1,videoOrders:["
                + "{site:'A',videoType:1,userId:77,name:'Ann'},{site:'B',videoType:1,userId:78,name:'Bo'}]}"));
        // the anchor (77) is in the live's media room, and so is a guest's device
        LiveRoomManager room = LiveRoomManager.getInstance();
        // The singleton is filled before the activity starts, so the editor finds user 77 and a
        // cloud already in room 900, which is the same id as the roomId extra and the table key.
        room.roomInfo.userId = 77;
        room.trtcCloud = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication());
        room.trtcCloud.enterRoom(new TRTCCloudDef.TRTCParams(0, "77", "sig", 900, "", ""), TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        // A separate cloud joins as user 78 and records each custom command payload as a string.
        // The await loop reads the list while the listener adds to it, and a copy-on-write list
        // lets both touch it without locking.
        TRTCCloud guest = new TRTCCloud();
        List<String> told = new CopyOnWriteArrayList<>();
        guest.setListener(new TRTCCloudListener() {
            @Override
            public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                told.add(new String(message));
            }
        });
        guest.enterRoom(new TRTCCloudDef.TRTCParams(0, "78", "sig", 900, "", ""), TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        try {
            DomainRoomActivity activity = Robolectric.buildActivity(DomainRoomActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DomainRoomActivity.class).putExtra("roomId", 900)).setup().get();
            // Polls until two video containers exist; child 1 is expected to be Bo, the second
            // videoOrders entry.
            RtcMeetingActivityTest.await(() -> activity.layout.getChildCount() == 2);
            assertEquals("Bo", ((VideoContainer) activity.layout.getChildAt(1)).user.name);
            assertTrue(((RadioButton) activity.findViewById(R.id.mode_fit)).isChecked());

            activity.findViewById(R.id.mode_split).performClick();
            activity.saveButton.performClick();
            // The stored row is read only after the guest has heard a message, so the checks come
            // after the save has gone out.
            RtcMeetingActivityTest.await(() -> !told.isEmpty());
            JSONObject saved = backend.table("liveCaster").get("900");
            assertEquals(2, saved.getIntValue("layout"));
            assertEquals("B", saved.getJSONArray("videoOrders").getJSONObject(1).getString("site"));
            assertTrue(told.get(0), told.get(0).contains("VIDEOLAYOUT"));
        } finally {
            guest.exitRoom();
            room.trtcCloud.exitRoom();
            room.trtcCloud = null;
            room.roomInfo.userId = 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Another screen on the editor's MVP base starts with the presenter it makes for itself. */
    @Test
    public void anotherScreenOnTheBaseGetsItsOwnPresenter() {
        PlainScreen screen = Robolectric.buildActivity(PlainScreen.class).setup().get();
        // Reference equality: the presenter's view must be this exact activity instance.
        assertTrue(screen.presenter.view == screen);
    }

    /**
     * Smallest screen on the base: no layout of its own, only createPresenter, which builds a
     * BasePresenter bound to this activity.
     */
    public static class PlainScreen extends BaseMVPActivity<BasePresenter<Object, PlainScreen>> implements IView {
        public BasePresenter<Object, PlainScreen> createPresenter() {
            return new BasePresenter<>(this);
        }
    }
}
