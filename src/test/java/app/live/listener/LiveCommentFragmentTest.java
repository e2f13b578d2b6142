package app.live.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.room.api.data.JoinLiveInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.twoelements.ElementVerificationSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.live.footer.LiveContentProvider;
import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import app.live.verify.VerifyState;
import j.k.h.e.o0.liveroom.LiveRoomView;
import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.meeting.Callback2;
import stubs.backend.BackendStandIn;

/**
 * The live room's chat tab: a message said in the room shows in the list, and a viewer who passes
 * the real-name check sends one that the others in the room get.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCommentFragmentTest {

    /** The live room screen's part that the chat tab needs: the room's handle as its presenter. */
    public static class Room extends AppCompatActivity implements LiveContentProvider {
        CommonLiveHandle handle;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            handle = new CommonLiveHandle(this);
            handle.onCreate();
        }

        @Override
        public LiveRoomView getPresenter() {
            return handle;
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static final String META = "{liveInfo:{liveId:7401,title:'Chat',liveModel:20,currentState:2},liveFunction:{isPermitComment:true},"
            + "liveMember:{memberRoleV2:1},joinAuthInfo:{messageJoinAuthInfoResponse:{userName:'u%d',publicGroupName:'pub7401',"
            + "privateGroupName:'pri7401',messageLoginInfo:{appId:1,version:1,password:'p'}}}}";

    /** Joins the room's groups as the room's enter task does, and waits for the relay to answer. */
    private static void join(LiveRoomManager manager, rtc.api.data.RoomInfo roomInfo) throws InterruptedException {
        AtomicReference<String> opened = new AtomicReference<>();
        manager.messageSource.fetchDetails(roomInfo, new Callback2<String>() {
            @Override
            public void onError(String source, int code, String message) {
            }

            @Override
            public void onSuccess(String value) {
                opened.set(value);
            }
        });
        await(() -> opened.get() != null);
    }

    @Test
    public void aRoomMessageShowsAndAVerifiedViewersMessageReachesTheRoom() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("liveRoom").put("7401", JSONObject.parseObject(String.format(META, 21)));
        backend.table("realName").put("guest", JSONObject.parseObject("{name:'Ann Lee'}"));
        Room room = Robolectric.buildActivity(Room.class).setup().get();
        CommonLiveHandle handle = room.handle;
        handle.getRoomViewModel().liveIdData.setValue(7401);
        handle.loadRoomInfo();
        await(() -> handle.getRoomInfo() != null && handle.getRoomInfo().getLiveMeta() != null);
        JoinLiveInfo joinInfo = new JoinLiveInfo();
        joinInfo.liveId = 7401;
        handle.getRoomInfo().addJoinLiveInfo(joinInfo);
        handle.getRoomInfo().userId = 21;
        LiveRoomManager viewer = LiveRoomManager.getInstance();
        viewer.roomView = handle;
        handle.getLiveStatus().enterMeeting(true);
        join(viewer, handle.getRoomInfo());
        LiveRoomManager speaker = new LiveRoomManager();
        speaker.roomInfo.addRoomMeta(JSON.parseObject(String.format(META, 22), RoomMeta.class));
        speaker.roomInfo.userId = 22;
        speaker.liveStatus.enterMeeting(true);
        List<IShowMessage> speakerSaw = new ArrayList<>();
        speaker.addListener(new LiveRoomListener() {
            @Override
            public void onShowMessage(IShowMessage message) {
                speakerSaw.add(message);
            }
        });
        join(speaker, speaker.roomInfo);
        LiveCommentFragment tab = new LiveCommentFragment();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        speaker.sendMessageAsync(RtcMessage.create(speaker.roomInfo, "MSG", "Welcome to the call", true), null);
        await(() -> tab.messageAdapter.getItemCount() == 1);
        assertEquals("Welcome to the call", ((RtcMessage) tab.messageAdapter.messages.get(0)).chat);

        EditText input = tab.inputEdit;
        input.setText("When is the Q&A?");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        ElementVerificationSheet check = (ElementVerificationSheet) room.getSupportFragmentManager().findFragmentByTag("ElementVerificationSheet");
        assertFalse(VerifyState.verified);
        ((EditText) check.requireView().findViewById(app.live.nav.R.id.verification_edit_name)).setText("Ann Lee");
        check.requireView().findViewById(app.live.nav.R.id.verification_positive).performClick();
        await(() -> VerifyState.verified);
        assertTrue(VerifyState.verified);

        input.setText("When is the Q&A?");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> !speakerSaw.isEmpty());
        assertEquals("When is the Q&A?", ((RtcMessage) speakerSaw.get(0)).chat);
        assertEquals(2, tab.messageAdapter.getItemCount());
        assertEquals("", input.getText().toString());

        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("blank input is refused and kept", "   ", input.getText().toString());
        assertEquals(2, tab.messageAdapter.getItemCount());
        speaker.messageSource.fetchUserId(null);
        viewer.messageSource.fetchUserId(null);
    }
}
