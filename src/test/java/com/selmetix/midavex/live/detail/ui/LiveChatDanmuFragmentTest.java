package com.selmetix.midavex.live.detail.ui;

import static org.junit.Assert.assertEquals;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.child;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.fullscreen.LiveFullScreenActivity;
import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.feature.live.R;
import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import app.live.verify.VerifyState;
import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.meeting.Callback2;
import stubs.backend.BackendStandIn;
import stubs.stomp.StompRelay;

/** Full screen, the danmaku shows the room's chat over the player, and a verified viewer's comment from there reaches the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatDanmuFragmentTest {

    private static final String META = "{liveInfo:{liveId:%d,title:'Danmaku',liveModel:20,currentState:2,liveStatus:10},"
            + "liveFunction:{isShelve:true,isPermitComment:true},liveMember:{memberRoleV2:%d},playUrls:[{type:'flv',url:'http://cdn/%1$d.flv'}],"
            + "joinAuthInfo:{messageJoinAuthInfoResponse:{userName:'u%d',publicGroupName:'pub%1$d',privateGroupName:'pri%1$d',"
            + "messageLoginInfo:{appId:1,version:1,password:'p'}}}}";

    @Test
    public void theDanmakuShowsTheRoomsChatAndAFullScreenCommentReachesTheRoom() throws Exception {
        int liveId = 7441;
        // The topic ends in the same pub group name that META builds, so both sides subscribe to
        // it.
        String group = "/topic/midavex/group/pub" + liveId;
        // The viewer's room comes from the backend with role 1 and user u21.
        BackendStandIn.start().table("liveRoom").put("" + liveId, JSONObject.parseObject(String.format(META, liveId, 1, 21)));
        // the live's speaker, in the room on another device
        LiveRoomManager speaker = new LiveRoomManager();
        // The speaker's metadata has role 0 and user u22; its numeric userId is set to match.
        speaker.roomInfo.addRoomMeta(JSON.parseObject(String.format(META, liveId, 0, 22), RoomMeta.class));
        speaker.roomInfo.userId = 22;
        speaker.liveStatus.enterMeeting(true);
        List<IShowMessage> speakerSaw = new ArrayList<>();
        // Every message shown to the speaker is collected, so the viewer's comment can be checked
        // there.
        speaker.addListener(new LiveRoomListener() {
            @Override
            public void onShowMessage(IShowMessage message) {
                speakerSaw.add(message);
            }
        });
        AtomicBoolean joined = new AtomicBoolean();
        // Errors are ignored: a failed join leaves joined false, and the await below does not
        // pass.
        speaker.messageSource.fetchDetails(speaker.roomInfo, new Callback2<String>() {
            @Override
            public void onError(String source, int code, String message) {
            }

            @Override
            public void onSuccess(String value) {
                joined.set(true);
            }
        });
        // Both the join callback and the relay subscription must have happened before the viewer
        // enters.
        await(() -> joined.get() && StompRelay.subscribers(group) > 0);

        // a viewer opens the live and enters its room
        rtc.api.data.login.Info account = new rtc.api.data.login.Info();
        account.mobile = "13812345678";
        app.login2.AccountManager.INSTANCE.accountInfo = account;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), W3CLiveDetailActivity.class).putExtra("liveId", liveId);
        W3CLiveDetailActivity room = Robolectric.buildActivity(W3CLiveDetailActivity.class, open).setup().get();
        // A second subscriber means the viewer's room has joined the same group.
        await(() -> StompRelay.subscribers(group) > 1);
        Fragment top = child(room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        LivePlayerFragment player = W3CLiveDetailActivityTest.player(top);

        // full screen, the danmaku turned on
        player.requireView().findViewById(R.id.iv_fullscreen).performClick();
        // The fullscreen click only records the start on the room's shadow; the test builds that
        // activity itself.
        Intent intent = shadowOf(room).getNextStartedActivityForResult().intent;
        ActivityController<LiveFullScreenActivity> fullScreen = Robolectric.buildActivity(LiveFullScreenActivity.class, intent).setup();
        LivePlayerFullScreenFragment page = (LivePlayerFullScreenFragment) fullScreen.get().getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        page.requireView().findViewById(R.id.live_player_danmaku_switch).performClick();
        // The switch adds the chat fragment in the page's chat root container.
        LiveChatDanmuFragment danmaku = (LiveChatDanmuFragment) child(page, R.id.layout_live_player_chat_root);
        RecyclerView list = danmaku.requireView().findViewById(R.id.player_chat_list);

        // The speaker's message is sent with a null callback and reaches the viewer through the
        // relay.
        speaker.sendMessageAsync(RtcMessage.create(speaker.roomInfo, "MSG", "Welcome to the call", true), null);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        // the viewer passed the real-name check in the room (LiveCommentFragmentTest goes through it)
        VerifyState.verified = true;
        page.requireView().findViewById(R.id.live_player_landscape_talk_edit).performClick();
        ((EditText) page.confirmDialog.findViewById(R.id.live_landscape_input)).setText("Is the deck shared?");
        page.confirmDialog.findViewById(R.id.message_send).performClick();
        // The comment must reach both sides: the speaker's listener and the viewer's own list, as
        // its second item.
        await(() -> !speakerSaw.isEmpty() && list.getAdapter().getItemCount() == 2);
        assertEquals("Is the deck shared?", ((RtcMessage) speakerSaw.get(0)).chat);
        assertEquals(2, list.getAdapter().getItemCount());

        // The full-screen controller is driven through pause, stop and destroy before the room is
        // closed.
        fullScreen.pause().stop().destroy();
        W3CLiveDetailActivityTest.close(room);
        speaker.messageSource.fetchUserId(null);
        VerifyState.verified = false;
    }
}
