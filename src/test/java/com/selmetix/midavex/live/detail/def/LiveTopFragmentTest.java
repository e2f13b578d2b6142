/*
 * Opens a live detail room through W3CLiveDetailActivityTest and checks which child fragment
 * LiveTopFragment puts in its content frame for a live state and role, and whether the player view
 * model reports the player visible. The two top helpers reach the top fragment through the room's
 * content fragment. state builds a LiveStatus from a server state code and the room's meta, sets
 * it on the handle and returns what the frame then holds. One test drives a start through
 * signalling instead: a second LiveRoomManager joins the same group over StompRelay and sends a
 * STARTLIVE command.
 */
package com.selmetix.midavex.live.detail.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;
import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment;
import com.selmetix.midavex.live.detail.ui.poster.LivePosterFragment;
import com.selmetix.midavex.live.detail.ui.video.LiveVideoFragment;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.core.feature.live.R;
import app.live.roadshow.member.state.LiveRoomManager;
import rtc.api.command.RtcMessage;
import rtc.meeting.Callback2;
import stubs.stomp.StompRelay;

/** The room's top half shows what the live's state calls for: the poster before it starts, then the stream, or the anchor's broadcast. */
@RunWith(RobolectricTestRunner.class)
public class LiveTopFragmentTest {

    /**
     * Opens a room with a fixed title and the given model and role, then finds its top fragment.
     */
    private static LiveTopFragment top(int liveId, int liveModel, int role) throws Exception {
        return top(W3CLiveDetailActivityTest.open(liveId, "Rates outlook", liveModel, role));
    }

    private static LiveTopFragment top(W3CLiveDetailActivity activity) {
        Fragment room = activity.getSupportFragmentManager().findFragmentById(R.id.live_detail_content);
        // The top fragment is a child of the room's content fragment, not of the activity.
        return (LiveTopFragment) room.getChildFragmentManager().findFragmentById(R.id.live_top);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Same polling as elsewhere but 1000 rounds, about 10 seconds, before it returns without
        // failing.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The room is told the live's state as its entry tells it: from the server's state code and the room's meta. */
    private static Fragment state(LiveTopFragment top, int serverState) {
        LiveStatus status = new LiveStatus();
        // The progress is derived from the code together with the room's live meta, as the room's
        // own entry does.
        status.setProgressWithServer(serverState, top.getHandle().getRoomInfo().getLiveMeta());
        top.getHandle().setLiveStatus(status);
        // Commits the transaction the new status triggers, so content_frame already holds the
        // fragment for that state.
        shadowOf(Looper.getMainLooper()).idle();
        return top.getChildFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void aViewerSeesThePosterUntilTheLiveStartsThenItsStream() throws Exception {
        LiveTopFragment top = top(7401, 20, 1);

        // Worked case for a viewer of model 20: code 1 gives the poster with the player hidden,
        // code 2 below gives a LiveVideoFragment of type LIVE with the player shown.
        assertTrue(state(top, 1) instanceof LivePosterFragment);
        assertFalse(top.getPlayerViewModel().visible.getValue());

        Fragment video = state(top, 2);
        assertEquals("LIVE", ((LiveVideoFragment) video).getPlayerType());
        assertTrue(top.getPlayerViewModel().visible.getValue());
        LivePlayerFragment player = (LivePlayerFragment) video.getChildFragmentManager().findFragmentById(R.id.player_frame);
        // The player child receives the stream address for live 7401 in its media_source argument.
        assertEquals("http://cdn/7401.flv", player.requireArguments().getString("media_source"));
        W3CLiveDetailActivityTest.close((W3CLiveDetailActivity) top.requireActivity());
    }

    @Test
    public void aViewerSeesTheLiveStartWhenTheAnchorStartsIt() throws Exception {
        // a live that hasn't started: the viewer's room enters it and joins its signalling
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7403, "Rates outlook", 20, 1, ",currentState:1");
        LiveTopFragment top = top(activity);
        // await can run out silently, so the assertion that follows is what fails if the poster
        // never comes.
        await(() -> top.getChildFragmentManager().findFragmentById(R.id.content_frame) instanceof LivePosterFragment);
        assertTrue(top.getChildFragmentManager().findFragmentById(R.id.content_frame) instanceof LivePosterFragment);
        // Waits until the viewer's room has subscribed to the live's public group topic, so the
        // anchor's command is not sent before anyone listens.
        String group = "/topic/midavex/group/" + activity.getLiveHandle().getRoomInfo().getLiveMeta().getPublicGroupName();
        await(() -> StompRelay.subscribers(group) > 0);

        // the anchor, in the same room's signalling, starts the live
        LiveRoomManager anchor = new LiveRoomManager();
        // The meta is round-tripped through JSON, so the anchor gets its own RoomMeta object
        // instead of sharing the viewer's.
        anchor.roomInfo.addRoomMeta(JSON.parseObject(JSON.toJSONString(activity.getLiveHandle().getRoomInfo().getLiveMeta()), RoomMeta.class));
        anchor.roomInfo.userId = 9;
        anchor.liveStatus.enterMeeting(true);
        AtomicBoolean joined = new AtomicBoolean();
        // Errors are ignored here; joined then stays false, await runs out after about 10 seconds
        // and the command is sent anyway.
        anchor.messageSource.fetchDetails(anchor.roomInfo, new Callback2<String>() {
            @Override
            public void onError(String source, int code, String message) {
            }

            @Override
            public void onSuccess(String value) {
                joined.set(true);
            }
        });
        await(joined::get);
        // The command body carries the broadcastUrlV2 address; no callback is passed.
        anchor.sendMessageAsync(RtcMessage.create(anchor.roomInfo, "STARTLIVE", -1, "{broadcastUrlV2:'http://cdn/7403-on.flv'}", false), null);
        // a viewer's room turns to the live some seconds after the command
        for (int i = 0; i < 1000 && !(top.getChildFragmentManager().findFragmentById(R.id.content_frame) instanceof LiveVideoFragment); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        Fragment video = top.getChildFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(video instanceof LiveVideoFragment);
        assertEquals("LIVE", ((LiveVideoFragment) video).getPlayerType());
        assertTrue(top.getPlayerViewModel().visible.getValue());
        anchor.messageSource.fetchUserId(null);
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void theAnchorGetsTheBroadcastInsteadOfThePlayer() throws Exception {
        // a live of the app's own model (10): in any other the anchor is a fake speaker and gets the poster
        ActivityController<W3CLiveDetailActivity> room = W3CLiveDetailActivityTest.openRoom(7402, "Rates outlook", 10, 0, "");
        LiveTopFragment top = (LiveTopFragment) room.get().getSupportFragmentManager().findFragmentById(R.id.live_detail_content)
                .getChildFragmentManager().findFragmentById(R.id.live_top);

        // Worked case for role 0 in model 10: code 2 gives LiveBroadcastPlayFragment and the
        // player stays hidden.
        assertTrue(state(top, 2) instanceof LiveBroadcastPlayFragment);
        assertFalse(top.getPlayerViewModel().visible.getValue());
        // the broadcast enters the speakers' preparation room; once its sign-in is in, the room is left and closed here, so
        // no later room hears its cases
        for (int i = 0; i < 500 && top.getHandle().getRoomInfo().getToken() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The handle is released before the activity is torn down through its controller.
        top.getHandle().release();
        room.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
