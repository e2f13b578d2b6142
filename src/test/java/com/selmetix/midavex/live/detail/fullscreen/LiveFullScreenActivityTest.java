/*
 * Plays a replay in a room, sends it full screen and checks the page that receives the same player
 * view. Each test seeds the backend's liveRecord table with a download address, opens the room
 * with currentState 3, lets two seconds of looper time pass so playback starts, clicks the
 * full-screen button and builds LiveFullScreenActivity from the intent the room started for
 * result. The W3CPlayerView is moved, not rebuilt: the first test checks it now sits in the page's
 * content container, and each test drives or reads that same player object.
 */
package com.selmetix.midavex.live.detail.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;
import com.tencent.rtmp.TXLiveConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.core.feature.live.R;
import app.live.room.view.SpeedOption;
import app.player.core.superplayer.SuperPlayerImpl;
import stubs.backend.BackendStandIn;

/** The room's full-screen button hands its playing replay to the full-screen page, whose speed drawer and play button control it, whose retry plays it again after it breaks off, and where it stays ended at its end; back hands back its key. */
@RunWith(RobolectricTestRunner.class)
public class LiveFullScreenActivityTest {

    @Test
    public void theReplayGoesFullScreenPausesAndComesBack() throws Exception {
        // A new backend per test, with the replay record for 7601 in it.
        BackendStandIn.start().table("liveRecord").put("7601", JSONObject.parseObject("{liveId:7601,downloadUrl:'http://cdn/replay/7601.mp4'}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7601, "Quarterly results", 20, 1, ",currentState:3");
        Fragment top = W3CLiveDetailActivityTest.child(room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        LivePlayerFragment replay = W3CLiveDetailActivityTest.player(top);
        // Two seconds of looper time let the player prepare and start; a plain idle would not move
        // the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        W3CPlayerView player = replay.playerView;
        assertTrue(player.isPlaying());

        replay.requireView().findViewById(R.id.iv_fullscreen).performClick();
        // The room starts the page for result; Robolectric only records it, so the test builds the
        // activity from that intent.
        Intent intent = shadowOf(room).getNextStartedActivityForResult().intent;
        LiveFullScreenActivity fullScreen = Robolectric.buildActivity(LiveFullScreenActivity.class, intent).setup().get();
        LivePlayerFullScreenFragment page = (LivePlayerFullScreenFragment) fullScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // The same view object has been reparented into the page, so playback carries on without a
        // new player.
        assertSame(page.requireView().findViewById(R.id.content_container), player.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Worked number: two seconds played in the room plus two more here put the position at
        // 00:04, showing the position carried over.
        assertEquals("00:04", ((TextView) page.requireView().findViewById(R.id.tv_cur_time)).getText().toString());

        page.requireView().findViewById(R.id.bottom_landscape_multiple).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup speeds = fullScreen.findViewById(R.id.speed_container);
        for (int i = 0; i < speeds.getChildCount(); i++) {
            // Picks the option whose SpeedOption tag holds 1.5; the other options are left alone.
            if (((SpeedOption) speeds.getChildAt(i).getTag()).speed == 1.5f) speeds.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Compared with no tolerance, then the drawer's button shows the chosen speed as its
        // label.
        assertEquals(1.5f, player.speed, 0f);
        assertEquals("1.5x", ((TextView) page.requireView().findViewById(R.id.bottom_landscape_multiple)).getText().toString());

        // The play button toggles, so on a playing replay it pauses.
        page.requireView().findViewById(R.id.iv_play_land).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());

        fullScreen.onBackPressed(); // closes the speed drawer
        shadowOf(Looper.getMainLooper()).idle();
        // The second back finishes the page with RESULT_OK, and liveVideoViewKey carries the
        // replay's sessionId back to the room.
        fullScreen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(fullScreen).getResultCode());
        assertEquals(replay.sessionId, shadowOf(fullScreen).getResultIntent().getStringExtra("liveVideoViewKey"));
        W3CLiveDetailActivityTest.close(room);
    }

    @Test
    public void aReplayThatBreaksOffInFullScreenPlaysAgainOnRetry() throws Exception {
        BackendStandIn.start().table("liveRecord").put("7602", JSONObject.parseObject("{liveId:7602,downloadUrl:'http://cdn/replay/7602.mp4'}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7602, "Annual meeting", 20, 1, ",currentState:3");
        Fragment top = W3CLiveDetailActivityTest.child(room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        LivePlayerFragment replay = W3CLiveDetailActivityTest.player(top);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        W3CPlayerView player = replay.playerView;
        replay.requireView().findViewById(R.id.iv_fullscreen).performClick();
        Intent intent = shadowOf(room).getNextStartedActivityForResult().intent;
        LiveFullScreenActivity fullScreen = Robolectric.buildActivity(LiveFullScreenActivity.class, intent).setup().get();
        LivePlayerFullScreenFragment page = (LivePlayerFullScreenFragment) fullScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_content);

        // the network drops the replay
        SuperPlayerImpl superPlayer = (SuperPlayerImpl) player.getSuperPlayer();
        // The disconnect is fed straight into the player's event handler, with the vod player as
        // source and an empty bundle.
        superPlayer.onPlayEvent(superPlayer.vodPlayer, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        View error = page.requireView().findViewById(R.id.play_error_layout);
        assertEquals(View.VISIBLE, error.getVisibility());

        // The reload button hides the error, starts playback again and leaves the loading view
        // hidden.
        page.requireView().findViewById(R.id.ll_reload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.player_loading).getVisibility());
        // the replay, prepared again, plays on instead of jumping to its end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isPlaying());
        // The position stays below the duration, so the replay did not jump to its end.
        assertTrue(player.getCurrentPosition() < player.getDuration());
        // The full-screen page is ended before the room it came from.
        W3CLiveDetailActivityTest.end(fullScreen);
        W3CLiveDetailActivityTest.close(room);
    }

    @Test
    public void aReplayThatEndsInFullScreenStaysEnded() throws Exception {
        BackendStandIn.start().table("liveRecord").put("7603", JSONObject.parseObject("{liveId:7603,downloadUrl:'http://cdn/replay/7603.mp4'}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7603, "Closing call", 20, 1, ",currentState:3");
        Fragment top = W3CLiveDetailActivityTest.child(room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        LivePlayerFragment replay = W3CLiveDetailActivityTest.player(top);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        W3CPlayerView player = replay.playerView;
        replay.requireView().findViewById(R.id.iv_fullscreen).performClick();
        Intent intent = shadowOf(room).getNextStartedActivityForResult().intent;
        LiveFullScreenActivity fullScreen = Robolectric.buildActivity(LiveFullScreenActivity.class, intent).setup().get();

        // the viewer skips to the last seconds and the replay plays to its end
        player.seekTo(player.getDuration() - 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(player.isEnded());
        assertFalse(player.isPlaying());
        W3CLiveDetailActivityTest.end(fullScreen);
        W3CLiveDetailActivityTest.close(room);
    }
}
