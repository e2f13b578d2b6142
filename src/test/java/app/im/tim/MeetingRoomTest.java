package app.im.tim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.api.MeetingRoomInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.meeting.monitor.SignatureCheck;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import stubs.backend.BackendStandIn;

/** Entering a meeting room: IM login and group join, the join report, then the server's members. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomTest {

    /**
     * Rows are keyed "roomId#uid" under room "501", matching rtcRoomId below.
     */
    private static void member(BackendStandIn backend, int uid, String name, int status) {
        JSONObject row = new JSONObject();
        row.put("meetingId", "501");
        row.put("uid", uid);
        row.put("name", name);
        row.put("status", status);
        backend.table("meetingMember").put("501#" + uid, row);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theRoomIsEnteredAfterTheJoinReportWhileTheSignatureCheckFailsAndOwnEchoesAreDropped() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The statuses are combined bit flags, giving 3 for uid 11, 129 for uid 12 and 0 for uid
        // 13, and the listing order depends on them.
        member(backend, 11, "Lin", 1 | 2);
        member(backend, 12, "Wu (server)", 1 | 1 << 7);
        member(backend, 13, "Zhao", 0);
        MeetingRoomInfo info = new MeetingRoomInfo();
        info.rtcRoomId = 501;
        info.txRoomId = 5010;
        // User 12 is also a server row; it comes back under myName instead of the server's name.
        info.userId = 12;
        info.token = "sig-12";
        info.attendId = "attend-12";
        info.myName = "Wu";
        MeetingRoom room = MeetingRoom.getInstance();
        room.roomInfo = info;
        List<String> events = new ArrayList<>();
        List<String> names = new ArrayList<>();
        MeetingRoom.addListener(new MeetingListener() {
            @Override
            public void onRoomEnterSuccess() {
                events.add("group joined");
            }

            @Override
            public void onEnterRoomSuccess() {
                events.add("room entered");
            }

            @Override
            public void onEnterRoomFailed() {
                events.add("failed");
            }

            @Override
            public void onMemberListUpdated(List<MeetingMember> data, boolean isFirst, int num) {
                // Each update replaces the whole list, so names always holds the latest delivery.
                names.clear();
                for (MeetingMember member : data) {
                    names.add(member.getNickName());
                }
            }

            @Override
            public void onMemberAdded(MeetingMember member, boolean handsUp) {
                events.add("hand " + member.getNickName());
            }
        });

        // this build is not the official one, so the check fails: the report goes first, then the room
        assertFalse(SignatureCheck.check());
        room.imClient.fetchDetails(info, new EnterRoomLoginCallback(room, info));
        await(() -> events.contains("room entered"));

        // The group join is reported before the room entry, and no failure is reported.
        assertEquals("[group joined, room entered]", events.toString());
        // The join report is keyed by attendId and carries txRoomId (5010), not rtcRoomId.
        assertEquals("5010", backend.table("joinReport").get("attend-12").getString("roomId"));
        // online admin first, then online members, then those offline
        assertEquals("[Lin, Wu, Zhao]", names.toString());
        assertFalse(info.isSpeakerRole());

        // the group hands the user's own message back; the room drops it
        room.sendImMessage(RtcMessage.create(info, "HANDSUP"), null);
        shadowOf(Looper.getMainLooper()).idle();
        // No "hand" entry appears, because the room dropped the echo of its own HANDSUP.
        assertEquals("[group joined, room entered]", events.toString());
    }
}
