/*
 * Builds a master playlist with two variants, 800 kbps at 640x360 and then 2.5 Mbps at 1920x1080.
 * It serves the playlist from the backend and points live record 7621's downloadUrl at it. The
 * room opens as a replay through the W3CLiveDetailActivityTest helpers. Once its player is
 * playing, the intent from the full-screen button is used to build LiveFullScreenActivity by hand.
 * The resolution button opens the quality rows, and tapping the 1080P row is expected to move the
 * room's VOD player to bitrate index 1 and relabel the button.
 */
package com.selmetix.lib.player;

import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.child;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.fullscreen.LiveFullScreenActivity;
import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import app.core.feature.live.R;
import app.player.core.superplayer.SuperPlayerImpl;
import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/** A replay of several bitrates: the full-screen page's quality drawer lists them, and the one picked is what the player plays. */
@RunWith(RobolectricTestRunner.class)
public class BitrateSwitchTest {

    @Test
    public void theQualityPickedInTheFullScreenDrawerSwitchesThePlayersBitrate() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The variants are listed in this order, so the 1920x1080 one has zero-based index 1.
        String master = MediaEndpoints.file(backend, "replay-7621.m3u8", ("#EXTM3U\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow/index.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1920x1080\nhigh/index.m3u8\n").getBytes(StandardCharsets.UTF_8));
        // Stores the record under the key "7621", the same id the room is opened with.
        backend.table("liveRecord").put("7621", JSONObject.parseObject("{liveId:7621,downloadUrl:'" + master + "'}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7621, "Two qualities", 20, 1, ",currentState:3");
        Fragment top = child(room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        LivePlayerFragment replay = W3CLiveDetailActivityTest.player(top);
        // playerView is checked for null first, because it is not yet set when the room first
        // opens.
        await(() -> replay.playerView != null && replay.playerView.isPlaying());
        replay.requireView().findViewById(R.id.iv_fullscreen).performClick();
        // Robolectric records startActivityForResult instead of launching, so the intent is taken
        // here and the full-screen activity is built from it.
        Intent intent = shadowOf(room).getNextStartedActivityForResult().intent;
        LiveFullScreenActivity fullScreen = Robolectric.buildActivity(LiveFullScreenActivity.class, intent).setup().get();
        LivePlayerFullScreenFragment page = (LivePlayerFullScreenFragment) fullScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_content);

        page.requireView().findViewById(R.id.bottom_landscape_resolution).performClick();
        // The container may not exist until the drawer inflates, so existence is checked before
        // counting. Two rows are expected, one per variant.
        await(() -> fullScreen.findViewById(R.id.quality_container) != null
                && ((ViewGroup) fullScreen.findViewById(R.id.quality_container)).getChildCount() == 2);
        ViewGroup rows = fullScreen.findViewById(R.id.quality_container);
        View high = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are matched by their label text. If no row reads 1080P, high stays null and the
            // click below fails the test.
            if ("1080P".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.speed_item)).getText())) high = rows.getChildAt(i);
        }
        high.performClick();
        // The player comes from the room's fragment, not the full-screen page, so the check shows
        // the choice reached the room's player.
        SuperPlayerImpl player = (SuperPlayerImpl) replay.playerView.getSuperPlayer();
        // Index 1 is the second variant, 1920x1080.
        await(() -> player.vodPlayer.getBitrateIndex() == 1);

        assertEquals(1, player.vodPlayer.getBitrateIndex());
        assertEquals("1080P", ((TextView) page.requireView().findViewById(R.id.bottom_landscape_resolution)).getText().toString());
        // Tears down both activities through the shared helpers, the full-screen page first.
        W3CLiveDetailActivityTest.end(fullScreen);
        W3CLiveDetailActivityTest.close(room);
    }
}
