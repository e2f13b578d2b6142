/*
 * Opens a room, goes full screen through the player's fullscreen button, and builds the
 * full-screen activity from the intent the room started. The first test opens a replay and
 * favourites it from the full-screen more drawer. The change must show in the room's live member
 * metadata and in the backend's liveMember row. The second test marks picture-in-picture as a
 * system feature and opens a live. It then checks that the drawer's small-window row starts the
 * PiP activity with the live's id.
 */
package com.selmetix.midavex.live.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.child;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.fullscreen.LiveFullScreenActivity;
import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.core.feature.live.R;
import stubs.backend.BackendStandIn;

/** The full-screen page's more drawer favourites the live that the room plays, and its small-window row opens picture-in-picture. */
@RunWith(RobolectricTestRunner.class)
public class LiveMoreDrawerTest {

    @Test
    public void theFullScreenMoreDrawerFavouritesTheLive() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The replay record gives the player a plain mp4 to play.
        backend.table("liveRecord").put("7881", JSONObject.parseObject("{liveId:7881,downloadUrl:'http://cdn/replay/7881.mp4'}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7881, "Drawer desk", 20, 1, ",currentState:3");
        Fragment top = child(room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        LivePlayerFragment replay = W3CLiveDetailActivityTest.player(top);
        // Two seconds of looper time let the replay's startup work run before full screen is
        // entered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        replay.requireView().findViewById(R.id.iv_fullscreen).performClick();
        Intent intent = shadowOf(room).getNextStartedActivityForResult().intent;
        LiveFullScreenActivity fullScreen = Robolectric.buildActivity(LiveFullScreenActivity.class, intent).setup().get();
        LivePlayerFullScreenFragment page = (LivePlayerFullScreenFragment) fullScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_content);

        // The drawer's rows are looked up on the activity, not the page, once the more button
        // opens it.
        page.requireView().findViewById(R.id.room_more).performClick();
        await(() -> fullScreen.findViewById(R.id.favorite) != null);
        fullScreen.findViewById(R.id.favorite).performClick();
        // The favourite must reach the room's own metadata, not only the full-screen page.
        await(() -> room.getLiveHandle().getRoomInfo().getLiveMeta().getLiveMember().isFavorite());

        assertTrue(room.getLiveHandle().getRoomInfo().getLiveMeta().getLiveMember().isFavorite());
        // findFirst().get() throws if the backend holds no member row for the live.
        JSONObject member = backend.table("liveMember").values().stream().filter(row -> "7881".equals(row.getString("liveId"))).findFirst().get();
        assertEquals(true, member.getBoolean("isFavorite"));
        W3CLiveDetailActivityTest.end(fullScreen);
        W3CLiveDetailActivityTest.close(room);
    }

    @Test
    public void theFullScreenMoreDrawersSmallWindowRowOpensPictureInPicture() throws Exception {
        // Reports the picture-in-picture feature on the shadow package manager before the room
        // opens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7882, "Drawer window", 20, 1);
        Fragment top = child(room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        LivePlayerFragment live = W3CLiveDetailActivityTest.player(top);
        // The live must be playing before full screen is entered.
        await(() -> live.playerView.isPlaying());
        live.requireView().findViewById(R.id.iv_fullscreen).performClick();
        Intent intent = shadowOf(room).getNextStartedActivityForResult().intent;
        LiveFullScreenActivity fullScreen = Robolectric.buildActivity(LiveFullScreenActivity.class, intent).setup().get();
        LivePlayerFullScreenFragment page = (LivePlayerFullScreenFragment) fullScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_content);

        page.requireView().findViewById(R.id.room_more).performClick();
        await(() -> fullScreen.findViewById(R.id.pip) != null);
        fullScreen.findViewById(R.id.pip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The PiP start is read from the application's shadow, where it is recorded, not from
        // either activity's.
        Intent pip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.selmetix.midavex.live.pip.LiveRoomPipActivity", pip.getComponent().getClassName());
        // 0 is only the default for a missing extra, so a match proves the live id was passed.
        assertEquals(7882, pip.getIntExtra("liveId", 0));
        W3CLiveDetailActivityTest.end(fullScreen);
        W3CLiveDetailActivityTest.close(room);
    }
}
