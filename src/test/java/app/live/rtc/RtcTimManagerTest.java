/*
 * Connects two LiveRoomManager instances, users 11 and 12, to live 7301's groups through the
 * relay, which is started once for the class. The test then checks what each member sees when user
 * 12 sends a chat. join builds each manager from room meta, collects the messages its listener is
 * shown and waits until fetchDetails succeeds. The test then waits for both subscriptions on the
 * public group before sending.
 */
package app.live.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.api.stomp.data.RtcTIMMessage;
import rtc.meeting.Callback2;
import stubs.backend.BackendStandIn;

/** Room signalling: members join the room's groups over the STOMP relay; a chat reaches the others, and its echo completes the send. */
@RunWith(RobolectricTestRunner.class)
public class RtcTimManagerTest {

    @BeforeClass
    public static void startRelay() throws Exception {
        BackendStandIn.start();
    }

    /**
     * Polls up to 2000 times with 10 ms sleeps, idling the main looper each round so posted
     * callbacks run. It returns quietly on timeout, so the assertions after it report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Adapts a result holder to Callback2: success stores the value and errors are dropped, so a
     * failed call leaves the holder null.
     */
    private static <T> Callback2<T> into(AtomicReference<T> result) {
        return new Callback2<T>() {
            @Override
            public void onError(String source, int code, String message) {
            }

            @Override
            public void onSuccess(T value) {
                result.set(value);
            }
        };
    }

    private static LiveRoomManager join(int userId, List<IShowMessage> shown) throws InterruptedException {
        LiveRoomManager manager = new LiveRoomManager();
        // Role 1 with userName u plus the id. Both members share groups pub7301 and pri7301, so
        // users 11 and 12 land in the same room.
        manager.roomInfo.addRoomMeta(JSON.parseObject("{liveInfo:{liveId:7301,title:'Signals'},liveFunction:{},liveMember:{memberRoleV2:1},"
                + "joinAuthInfo:{messageJoinAuthInfoResponse:{userName:'u" + userId + "',publicGroupName:'pub7301',"
                + "privateGroupName:'pri7301',messageLoginInfo:{appId:1,version:1,password:'p'}}}}", RoomMeta.class));
        manager.roomInfo.userId = userId;
        manager.liveStatus.enterMeeting(true);
        manager.addListener(new LiveRoomListener() {
            @Override
            public void onShowMessage(IShowMessage message) {
                shown.add(message);
            }
        });
        AtomicReference<String> opened = new AtomicReference<>();
        manager.messageSource.fetchDetails(manager.roomInfo, into(opened));
        // Returns once connected; the assertion turns a connect that timed out into a clear
        // failure.
        await(() -> opened.get() != null);
        assertNotNull("connected to the relay", opened.get());
        return manager;
    }

    @Test
    public void aChatReachesTheOtherMemberAndItsEchoCompletesTheSend() throws Exception {
        List<IShowMessage> speakerSaw = new ArrayList<>();
        List<IShowMessage> audienceSaw = new ArrayList<>();
        LiveRoomManager speaker = join(11, speakerSaw);
        LiveRoomManager audience = join(12, audienceSaw);
        // the groups are subscribed once each connection opens: wait until the relay holds both members
        await(() -> stubs.stomp.StompRelay.subscribers("/topic/midavex/group/pub7301") == 2);

        AtomicReference<RtcTIMMessage> echo = new AtomicReference<>();
        // The chat goes out with a callback, whose success value is the relay's echo of the
        // message.
        audience.sendMessageAsync(RtcMessage.create(audience.roomInfo, "MSG", "When does Q&A start?", true), into(echo));
        await(() -> !speakerSaw.isEmpty() && echo.get() != null);

        assertEquals(1, speakerSaw.size());
        assertEquals("When does Q&A start?", ((RtcMessage) speakerSaw.get(0)).chat);
        // The echo names its sender as the audience's user id, 12. The speaker is shown the chat
        // once, while the audience's own listener is shown nothing.
        assertEquals("12", echo.get().from);
        assertEquals(0, audienceSaw.size());
        speaker.messageSource.fetchUserId(null);
        audience.messageSource.fetchUserId(null);
    }
}
