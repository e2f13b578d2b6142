/*
 * Opens a live room, waits for its player to play, then turns background play off from the room's
 * more sheet. It then drives the activity lifecycle to check that the player stops when the
 * activity stops and plays again when it resumes. The LiveViewModel comes from the activity's
 * ViewModelProvider, so it is the instance scoped to this room's activity. The test toggles it
 * back at the end.
 */
package com.selmetix.midavex.live.detail.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.child;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import app.core.feature.live.R;
import app.live.footer.LiveViewModel;

/** With background play turned off in the more sheet, the room's video pauses when the app leaves the screen and plays again on its return. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoBackgroundPlayTest {

    @Test
    public void withBackgroundPlayOffTheVideoPausesInTheBackground() throws Exception {
        ActivityController<W3CLiveDetailActivity> controller = W3CLiveDetailActivityTest.openRoom(7861, "Background desk", 20, 1, "");
        W3CLiveDetailActivity room = controller.get();
        Fragment top = child(room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        W3CPlayerView player = W3CLiveDetailActivityTest.player(top).playerView;
        // Playback starts asynchronously, so the test polls before touching the settings.
        await(player::isPlaying);
        LiveViewModel settings = new ViewModelProvider(room).get(LiveViewModel.class);
        // Background play starts on, so one tap on the sheet's row must turn it off.
        assertEquals(true, settings.playInBackground.getValue());

        room.findViewById(R.id.room_more).performClick();
        await(() -> room.findViewById(R.id.sheet_background_play) != null);
        room.findViewById(R.id.sheet_background_play).performClick();
        await(() -> Boolean.FALSE.equals(settings.playInBackground.getValue()));
        assertEquals(false, settings.playInBackground.getValue());

        // Pausing and then stopping the activity acts as the app leaving the screen; idling the
        // looper lets the room's stop handling run before the check.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        controller.start().resume();
        // Resuming must restart playback, which again happens asynchronously.
        await(player::isPlaying);
        assertTrue(player.isPlaying());

        settings.toggleBackgroundPlay(); // the setting is kept: back to its default for the next rooms
        W3CLiveDetailActivityTest.close(room);
    }
}
