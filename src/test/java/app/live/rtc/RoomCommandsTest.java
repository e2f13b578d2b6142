package app.live.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.live.listener.LiveCommentFragment;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.detail.fullscreen.LiveFullScreenActivity;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;
import app.live.nav.R;
import app.live.roadshow.member.state.LiveRoomManager;
import rtc.api.command.RtcMessage;
import rtc.meeting.Callback2;
import stubs.backend.BackendStandIn;
import stubs.stomp.StompRelay;

/**
 * Commands that a speaker sends over the room's signalling reach a viewer's open room: a chat mute
 * for the viewer disables the chat input and an unmute enables it again; a kick of the viewer makes
 * the room send its keep-online beat (the one reaction to a kick that the room has); a close suspends
 * the room's player on the full-screen page (the one page that reacts to it).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomCommandsTest {

    /**
     * Room meta template. Argument 1 is the live id, used for the id, both group names and the
     * stream URL. Argument 2 is memberRoleV2, and argument 3 is the numeric part of userName. For
     * example, format(META, 7961, 0, 22) yields liveId 7961, role 0, userName u22, and groups
     * pub7961 and pri7961.
     */
    private static final String META = "{liveInfo:{liveId:%1$d,title:'Commands',liveModel:20,currentState:2,liveStatus:10,hostId:99,"
            + "startTime:'2026-12-17 02:00:00'},liveFunction:{isShelve:true,isPermitComment:true},liveMember:{memberRoleV2:%2$d},"
            + "joinAuthInfo:{messageJoinAuthInfoResponse:{userName:'u%3$d',publicGroupName:'pub%1$d',privateGroupName:'pri%1$d',"
            + "messageLoginInfo:{appId:1,version:1,password:'p'}}},playUrls:[{type:'flv',url:'http://cdn/%1$d.flv'}]}";

    /**
     * Flattens a fragment tree depth first, each fragment before its child fragments, so fragments
     * held in child managers are found too; an empty list gives an empty result.
     */
    private static List<Fragment> all(List<Fragment> fragments) {
        return fragments.stream().flatMap(f -> Stream.concat(Stream.of(f), all(f.getChildFragmentManager().getFragments()).stream()))
                .collect(Collectors.toList());
    }

    /**
     * A speaker is role 0 with user id 22, which differs from the viewer's id 21 that room sets.
     */
    private static LiveRoomManager speaker(int liveId) throws InterruptedException {
        return member(liveId, 0, 22);
    }

    /** Another member's own connection to the room's groups (role 0 a speaker, 1 the audience), as that member's device. */
    public static LiveRoomManager member(int liveId, int role, int userId) throws InterruptedException {
        // Builds the member's state from the same meta a room page would load, and calls
        // enterMeeting(true) before fetchDetails runs.
        LiveRoomManager speaker = new LiveRoomManager();
        speaker.roomInfo.addRoomMeta(JSON.parseObject(String.format(META, liveId, role, userId), RoomMeta.class));
        speaker.roomInfo.userId = userId;
        speaker.liveStatus.enterMeeting(true);
        AtomicReference<String> opened = new AtomicReference<>();
        // Errors are ignored, so on a failed fetch opened stays null and the wait below does not
        // end on it.
        speaker.messageSource.fetchDetails(speaker.roomInfo, new Callback2<String>() {
            @Override
            public void onError(String source, int code, String message) {
            }

            @Override
            public void onSuccess(String value) {
                opened.set(value);
            }
        });
        W3CLiveDetailActivityTest.await(() -> opened.get() != null);
        return speaker;
    }

    private static W3CLiveDetailActivity viewer(BackendStandIn backend, int liveId) throws InterruptedException {
        return room(backend, liveId, 1);
    }

    /** A signed-in member's room of the live in the role given, entered: its groups joined over the relay with the other member's. */
    public static W3CLiveDetailActivity room(BackendStandIn backend, int liveId, int role) throws InterruptedException {
        // A signed-in account is set on the shared AccountManager before the page starts.
        rtc.api.data.login.Info account = new rtc.api.data.login.Info();
        account.mobile = "13812345678";
        app.login2.AccountManager.INSTANCE.accountInfo = account;
        backend.table("liveRoom").put("" + liveId, JSONObject.parseObject(String.format(META, liveId, role, 21)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), W3CLiveDetailActivity.class).putExtra("liveId", liveId);
        // setup() takes the activity through create, start and resume. The wait then needs two
        // subscribers on the public group: the member connected earlier plus this page.
        W3CLiveDetailActivity activity = Robolectric.buildActivity(W3CLiveDetailActivity.class, intent).setup().get();
        W3CLiveDetailActivityTest.await(() -> StompRelay.subscribers("/topic/midavex/group/pub" + liveId) == 2);
        return activity;
    }

    /** The room's chat tab, opened from its footer. */
    public static LiveCommentFragment chat(W3CLiveDetailActivity activity) throws InterruptedException {
        // The footer's chat entry is the view tagged comment. The click adds the chat fragment,
        // which may sit in a child fragment manager, hence the search through all.
        activity.findViewById(app.main.module.live.R.id.live_bottom_navi_container).findViewWithTag("comment").performClick();
        // Waits for a chat fragment whose view exists, then takes the first such one in tree
        // order.
        W3CLiveDetailActivityTest.await(() -> all(activity.getSupportFragmentManager().getFragments()).stream()
                .anyMatch(f -> f instanceof LiveCommentFragment && f.getView() != null));
        return (LiveCommentFragment) all(activity.getSupportFragmentManager().getFragments()).stream()
                .filter(f -> f instanceof LiveCommentFragment && f.getView() != null).findFirst().get();
    }

    private static void send(LiveRoomManager speaker, RtcMessage command) {
        // No callback is passed, so the test does not wait for the relay's echo and watches the
        // viewer instead.
        speaker.sendMessageAsync(command, null);
    }

    @Test
    public void aChatMuteForTheViewerDisablesTheChatInputAndAnUnmuteEnablesIt() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LiveRoomManager speaker = speaker(7961);
        W3CLiveDetailActivity activity = viewer(backend, 7961);
        LiveCommentFragment chat = chat(activity);
        assertTrue(chat.inputEdit.isEnabled());
        // The viewer's own user id as the page holds it; the commands address either it or
        // viewerId + 1.
        int viewerId = activity.getLiveHandle().getRoomInfo().userId;

        // a mute of another member leaves the viewer's input as it is
        send(speaker, RtcMessage.create(speaker.roomInfo, "CHATMUTE", "{chatMuteUserId:" + (viewerId + 1) + ",liveId:7961,isMute:true,isGlobalMute:false}", false));
        // The viewer's own mute: the input turns disabled and shows the muted text in place of
        // typed text.
        send(speaker, RtcMessage.create(speaker.roomInfo, "CHATMUTE", "{chatMuteUserId:" + viewerId + ",liveId:7961,isMute:true,isGlobalMute:false}", false));
        W3CLiveDetailActivityTest.await(() -> !chat.inputEdit.isEnabled());
        assertFalse(chat.inputEdit.isEnabled());
        assertEquals(activity.getString(R.string.rtc_live_muted), chat.inputEdit.getText().toString());

        // The unmute enables the input again and clears its text to empty.
        send(speaker, RtcMessage.create(speaker.roomInfo, "CHATMUTE", "{chatMuteUserId:" + viewerId + ",liveId:7961,isMute:false,isGlobalMute:false}", false));
        W3CLiveDetailActivityTest.await(() -> chat.inputEdit.isEnabled());
        assertTrue(chat.inputEdit.isEnabled());
        assertEquals("", chat.inputEdit.getText().toString());
        speaker.messageSource.fetchUserId(null);
        W3CLiveDetailActivityTest.close(activity);
    }

    /**
     * Sums the beats field of online rows whose key starts with the live id plus a slash and ends
     * with /liveKeepOnline. The slash keeps a key for live 79620 out of live 7962's count.
     */
    private static int beats(Map<String, JSONObject> online, int liveId) {
        return online.entrySet().stream().filter(e -> e.getKey().startsWith(liveId + "/") && e.getKey().endsWith("/liveKeepOnline"))
                .mapToInt(e -> e.getValue().getIntValue("beats")).sum();
    }

    @Test
    public void aKickOfTheViewerSendsItsKeepOnlineBeatAndAKickOfAnotherMemberNone() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Map<String, JSONObject> online = backend.table("online");
        LiveRoomManager speaker = speaker(7962);
        W3CLiveDetailActivity activity = viewer(backend, 7962);
        int viewerId = activity.getLiveHandle().getRoomInfo().userId;

        // The other member's kick goes first, so any beat it caused would already be counted when
        // the viewer's beat arrives.
        send(speaker, RtcMessage.create(speaker.roomInfo, "KICK", viewerId + 1, false));
        send(speaker, RtcMessage.create(speaker.roomInfo, "KICK", viewerId, false));
        W3CLiveDetailActivityTest.await(() -> beats(online, 7962) >= 1);
        // After the first beat, 300 ms more lets any further beat arrive before the test asserts
        // exactly one.
        Thread.sleep(300);
        assertEquals(1, beats(online, 7962));
        speaker.messageSource.fetchUserId(null);
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void aCloseSuspendsTheFullScreenPlayerOfTheRoom() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LiveRoomManager speaker = speaker(7967);
        W3CLiveDetailActivity activity = viewer(backend, 7967);
        // The player sits in the live_top child of the detail content fragment; the helper lookups
        // walk down to it.
        Fragment top = W3CLiveDetailActivityTest.child(activity.getSupportFragmentManager().findFragmentById(app.core.feature.live.R.id.live_detail_content), app.core.feature.live.R.id.live_top);
        LivePlayerFragment live = W3CLiveDetailActivityTest.player(top);
        W3CPlayerView player = live.playerView;
        // Waits until the stream plays, so that the later stop can be told apart.
        W3CLiveDetailActivityTest.await(player::isPlaying);
        assertTrue(player.isPlaying());

        live.requireView().findViewById(app.core.feature.live.R.id.iv_fullscreen).performClick();
        // The full-screen click starts the full-screen page for a result, and Robolectric records
        // its intent. Building the page from that intent with setup gives the open page that
        // reacts to the close.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<LiveFullScreenActivity> fullScreen = Robolectric.buildActivity(LiveFullScreenActivity.class, intent).setup();
        // CLOSE carries no payload and uses the two-argument create.
        send(speaker, RtcMessage.create(speaker.roomInfo, "CLOSE"));
        // The check is made on the player view taken from the detail page before full screen
        // opened.
        W3CLiveDetailActivityTest.await(() -> !player.isPlaying());
        assertFalse(player.isPlaying());
        // The full-screen page is torn down before the detail activity is closed.
        fullScreen.pause().stop().destroy();
        speaker.messageSource.fetchUserId(null);
        W3CLiveDetailActivityTest.close(activity);
    }
}
