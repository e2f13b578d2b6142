/*
 * Opens a full live room for live 7831 through the room test's helpers and waits for its video to
 * play. It clicks the picture-in-picture button on the player. The started intent must name the
 * picture-in-picture activity and carry the live id, and the room must be finishing. The
 * picture-in-picture activity is then built from that intent and must hold the room's own player
 * view. Both activities are torn down through the same helpers.
 */
package com.selmetix.midavex.live.pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.child;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.core.feature.live.R;

/** The small-window button on a room's video moves the room's player into picture-in-picture and closes the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPipFromRoomTest {

    @Test
    public void theVideosSmallWindowButtonOpensPictureInPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7831, "Small window", 20, 1);
        // The player fragment lives inside the top child of the room's content fragment.
        Fragment top = child(room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        LivePlayerFragment live = W3CLiveDetailActivityTest.player(top);
        // The button is clicked only once playback runs, so the handoff starts from a playing
        // player.
        await(() -> live.playerView.isPlaying());

        live.requireView().findViewById(R.id.player_pip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveRoomPipActivity.class.getName(), intent.getComponent().getClassName());
        // A default of 0 makes a missing extra fail the check.
        assertEquals(7831, intent.getIntExtra("liveId", 0));
        assertTrue(room.isFinishing());
        LiveRoomPipActivity pip = Robolectric.buildActivity(LiveRoomPipActivity.class, intent).setup().get();
        assertSame(pip.findViewById(R.id.player_container), live.playerView.getParent());
        // Both the picture-in-picture activity and the room are closed, so nothing stays running
        // into later tests.
        W3CLiveDetailActivityTest.end(pip);
        W3CLiveDetailActivityTest.close(room);
    }
}
