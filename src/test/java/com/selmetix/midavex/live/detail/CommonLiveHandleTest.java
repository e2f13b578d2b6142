package com.selmetix.midavex.live.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.live.caption.LiveRoomListener;
import stubs.backend.BackendStandIn;

/** The live room's handle loads the room of its live id from the backend and tells the room's views. */
@RunWith(RobolectricTestRunner.class)
public class CommonLiveHandleTest {

    /**
     * Shared by every test of the class, so rows one test puts stay for the next. The unknown-live
     * test therefore uses an id that no test stores.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Up to 500 passes, each a 10 ms sleep followed by a main-looper idle. It returns without
     * failing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the handle of an activity on the live and records the codes its views hear. */
    private static CommonLiveHandle open(int liveId, List<Integer> heard) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonLiveHandle handle = new CommonLiveHandle(host);
        // Only onRoomInfo records anything; the other callbacks are empty.
        handle.addListener(new LiveRoomListener() {
            @Override
            public void onRoomInfo(int code, LiveRoomInfo roomInfo) {
                heard.add(code);
            }

            @Override
            public void onVideoChanged(boolean enable) {
            }

            @Override
            public void onMicChanged(boolean isOpen) {
            }

            @Override
            public void onReady() {
            }

            @Override
            public void onStateReset() {
            }

            @Override
            public void onClosed() {
            }
        });
        // loadRoomInfo takes no argument, so the live id goes into the view model's liveIdData
        // first.
        handle.getRoomViewModel().liveIdData.setValue(liveId);
        handle.loadRoomInfo();
        // Returns as soon as any code has arrived. The tests' List.of comparisons then show
        // whether exactly one came.
        await(() -> !heard.isEmpty());
        return handle;
    }

    @Test
    public void aLiveOpensWithItsTitleAndTheStreamOfItsModel() throws Exception {
        backend.table("liveRoom").put("7101", JSONObject.parseObject("{liveInfo:{liveId:7101,title:'Rates outlook',liveModel:20,currentState:1},"
                + "liveMember:{memberRoleV2:1},playUrls:[{type:'flv',url:'http://cdn/7101.flv'}]}"));
        List<Integer> heard = new ArrayList<>();

        CommonLiveHandle handle = open(7101, heard);

        // One room-info call, with code 0, the same value the view model's statusCode holds below.
        assertEquals(List.of(0), heard);
        assertEquals("Rates outlook", handle.getRoomInfo().title);
        assertEquals("http://cdn/7101.flv", handle.getRoomInfo().getLiveStreamUrl());
        assertEquals(0, (int) handle.getRoomViewModel().statusCode.getValue());
    }

    @Test
    public void aLiveTheServerDoesNotKnowLeavesTheRoomEmptyWithTheServersCode() throws Exception {
        List<Integer> heard = new ArrayList<>();

        CommonLiveHandle handle = open(7199, heard);

        assertEquals(List.of(BackendStandIn.NOT_FOUND), heard);
        assertEquals(BackendStandIn.NOT_FOUND, (int) handle.getRoomViewModel().statusCode.getValue());
        // An unknown live leaves a non-null room info whose stream URL is the empty string.
        assertEquals("", handle.getRoomInfo().getLiveStreamUrl());
    }
}
