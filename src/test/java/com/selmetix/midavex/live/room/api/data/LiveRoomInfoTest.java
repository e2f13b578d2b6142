/*
 * Loads room metas from the backend through CollectionUtils2.queryDetail and hands them to
 * LiveRoomInfo. The tests check which play url getLiveStreamUrl picks from a meta's playUrls, that
 * a sign key set on the join auth info leaves the url empty, and that the room and its member take
 * the user's own name from the account. Each test puts a row in the backend's liveRoom table under
 * its own live id and then calls load, so the row must exist before the query runs. The backend is
 * started once for the class and shared by every test.
 */
package com.selmetix.midavex.live.room.api.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.callback.Reporter;
import app.live.roadshow.member.state.LiveMemberState;
import app.log2.CollectionUtils2;
import app.login2.AccountManager;
import rtc.api.data.MeetingMember;
import rtc.api.data.login.Info;
import stubs.backend.BackendStandIn;

/** The room-info loader: a live's meta from the backend stand-in, and the stream its player gets from it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomInfoTest {

    /**
     * Started once in startBackend and shared by all three tests, which keep apart by using
     * distinct live ids as table keys.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Turns the callback query into a blocking call. The reporter stores the meta, and the loop
     * sleeps and drains the main looper until the meta arrives, for at most 500 rounds of about 10
     * ms, roughly five seconds. If nothing arrived by then, it answers null.
     */
    private static RoomMeta load(int liveId) throws InterruptedException {
        AtomicReference<RoomMeta> meta = new AtomicReference<>();
        CollectionUtils2.queryDetail(liveId, "", new Reporter<RoomMeta>() {
            @Override
            public void call(RoomMeta value) {
                meta.set(value);
            }
        });
        // The reply can be posted to the main looper, which under Robolectric runs posted work
        // only when it is idled, so each round idles it.
        for (int i = 0; i < 500 && meta.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return meta.get();
    }

    @Test
    public void aPushedLivePlaysItsFlvStreamAndAnAudioReplayItsMp3() throws Exception {
        // liveModel 20 lists m3u8 before flv, yet the flv url is expected, so the order of
        // playUrls alone does not decide the choice.
        backend.table("liveRoom").put("7001", JSONObject.parseObject("{liveInfo:{liveId:7001,title:'Rates outlook',liveModel:20},"
                + "liveMember:{memberRoleV2:1},playUrls:[{type:'m3u8',url:'http://cdn/7001.m3u8'},{type:'flv',url:'http://cdn/7001.flv'}]}"));
        // liveModel 45 offers flv first and mp3 second, and here the mp3 url is the one expected.
        backend.table("liveRoom").put("7002", JSONObject.parseObject("{liveInfo:{liveId:7002,title:'Call',liveModel:45},"
                + "liveMember:{memberRoleV2:1},playUrls:[{type:'flv',url:'http://cdn/7002.flv'},{type:'mp3',url:'http://cdn/7002.mp3'}]}"));
        LiveRoomInfo pushed = new LiveRoomInfo();
        LiveRoomInfo audio = new LiveRoomInfo();

        pushed.addRoomMeta(load(7001));
        audio.addRoomMeta(load(7002));

        assertEquals("http://cdn/7001.flv", pushed.getLiveStreamUrl());
        assertEquals("http://cdn/7002.mp3", audio.getLiveStreamUrl());
    }

    @Test
    public void aStreamThatTheRoomsKeyDoesNotOpenGivesNoUrl() throws Exception {
        backend.table("liveRoom").put("7003", JSONObject.parseObject("{liveInfo:{liveId:7003,title:'Closed',liveModel:20},"
                + "liveMember:{memberRoleV2:1},playUrls:[{type:'flv',url:'http://cdn/7003.flv'}]}"));
        RoomMeta meta = load(7003);
        // The key is set after loading and before addRoomMeta, so the room takes it along with the
        // meta; the expected url is then the empty string, not null.
        meta.getJoinAuthInfo().setSignKey("0123456789abcdef");
        LiveRoomInfo info = new LiveRoomInfo();

        info.addRoomMeta(meta);

        assertEquals("", info.getLiveStreamUrl());
    }

    @Test
    public void theUsersOwnNameInTheRoomIsTheAccountsNameNotItsAreaCode() throws Exception {
        backend.table("liveRoom").put("7004", JSONObject.parseObject("{liveInfo:{liveId:7004,title:'Rates',liveModel:20},"
                + "liveMember:{memberRoleV2:1},playUrls:[{type:'flv',url:'http://cdn/7004.flv'}]}"));
        // The account is a singleton field, so the test saves it here and restores it in finally,
        // keeping this account from leaking into other tests.
        Info previous = AccountManager.INSTANCE.accountInfo;
        Info account = new Info();
        account.name = "Ann";
        // An area code is set so the assertions can tell the name apart from it.
        account.areaCode = "86";
        AccountManager.INSTANCE.accountInfo = account;
        try {
            LiveRoomInfo info = new LiveRoomInfo();
            info.addRoomMeta(load(7004));
            MeetingMember self = new MeetingMember();
            // fillMemberInfo fills the member from the room, so the name is checked both on the
            // room and on the member.
            new LiveMemberState(new ArrayList<>()).fillMemberInfo(self, info);

            assertEquals("Ann", info.myName);
            assertEquals("Ann", self.getNickName());
        } finally {
            AccountManager.INSTANCE.accountInfo = previous;
        }
    }
}
