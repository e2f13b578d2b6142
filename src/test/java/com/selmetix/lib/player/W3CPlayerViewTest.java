/*
 * Opens live room pages through the W3CLiveDetailActivityTest helpers and inspects the
 * W3CPlayerView in the top half. The replay test seeds a record URL and then advances the main
 * looper's clock with idleFor. It checks that the position moves in step with the simulated time,
 * the speed, a seek and a pause. The live test opens a room without the replay state and sets a
 * LiveStatus built from the room's own metadata. It then expects the live player type, playback
 * and a zero duration.
 */
package com.selmetix.lib.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.player.superplayer.SuperPlayerDef;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.def.LiveTopFragment;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import app.core.feature.live.R;
import app.player.core.superplayer.SuperPlayerImpl;
import stubs.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The room's player view: a replay plays its record on the VOD player, a live its stream on the live player.. */
@RunWith(RobolectricTestRunner.class)
public class W3CPlayerViewTest {

    /** Opens the room (",currentState:3" a replay) and finds the player of its top half. */
    private static LivePlayerFragment player(int liveId, String liveInfo) throws Exception {
        // The liveInfo string is passed on to open, so a caller's ",currentState:3" opens a
        // replay.
        Fragment room = W3CLiveDetailActivityTest.open(liveId, "Rates outlook", 20, 1, liveInfo)
                .getSupportFragmentManager().findFragmentById(R.id.live_detail_content);
        return W3CLiveDetailActivityTest.player(W3CLiveDetailActivityTest.child(room, R.id.live_top));
    }

    private static void playFor(int seconds) {
        // idleFor advances the main looper's clock and runs whatever becomes due, and the playback
        // position asserted below follows that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theReplayPlaysOnTheVodPlayerAndObeysSpeedSeekAndPause() throws Exception {
        // Stores the replay URL under "7611" before the room opens, so the player picks it up.
        BackendStandIn.start().table("liveRecord").put("7611", JSONObject.parseObject("{liveId:7611,downloadUrl:'https://media.test/replay/7611.m3u8'}"));
        W3CPlayerView view = player(7611, ",currentState:3").playerView;
        assertEquals("https://media.test/replay/7611.m3u8", ((SuperPlayerImpl) view.getSuperPlayer()).currentUrl);
        long start = view.getCurrentPosition();
        playFor(3);
        // Three seconds at normal speed add 3000 ms.
        assertEquals(start + 3000, view.getCurrentPosition());

        view.setSpeed(2f);
        playFor(2);
        // At 2x, two seconds of clock add 4000 ms, so the total is 3000 + 4000 = 7000 ms past
        // start.
        assertEquals(start + 7000, view.getCurrentPosition());

        view.seekTo(95999);
        // A seek to 95999 lands on 95000, the whole second below the request.
        assertEquals(95000, view.getCurrentPosition());
        view.togglePlayPause();
        playFor(5);
        assertFalse(view.isPlaying());
        // Paused for five seconds, the position stays at 95000.
        assertEquals(95000, view.getCurrentPosition());
        view.togglePlayPause();
        playFor(1);
        assertTrue(view.isPlaying());
        // The speed is still 2x after resuming, so one second adds 2000 ms: 95000 + 2000 = 97000.
        assertEquals(97000, view.getCurrentPosition());
        // The view's context is the room activity, so it can be cast here and closed.
        W3CLiveDetailActivityTest.close((W3CLiveDetailActivity) view.getContext());
    }

    @Test
    public void theLiveStreamPlaysOnTheLivePlayerWithoutLength() throws Exception {
        // Opened without the liveInfo argument, so the room is not in the replay state.
        Fragment room = W3CLiveDetailActivityTest.open(7612, "Rates outlook", 20, 1)
                .getSupportFragmentManager().findFragmentById(R.id.live_detail_content);
        // the live starts, as the room's entry tells it
        LiveTopFragment top = (LiveTopFragment) W3CLiveDetailActivityTest.child(room, R.id.live_top);
        LiveStatus status = new LiveStatus();
        // The status is built from the room's own live metadata before being set on the handle.
        status.setProgressWithServer(2, top.getHandle().getRoomInfo().getLiveMeta());
        top.getHandle().setLiveStatus(status);
        W3CPlayerView view = W3CLiveDetailActivityTest.player(top).playerView;
        // One second of clock lets the player start before it is inspected.
        playFor(1);
        assertEquals(SuperPlayerDef.PlayerType.LIVE, ((SuperPlayerImpl) view.getSuperPlayer()).playerType);
        assertTrue(view.isPlaying());
        // A live stream reports a duration of 0.
        assertEquals(0, view.getDuration());
        W3CLiveDetailActivityTest.close((W3CLiveDetailActivity) room.requireActivity());
    }
}
