package com.selmetix.midavex.live.detail.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.detail.CommonLiveHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.core.feature.live.R;
import app.live.detail.listener.PlayerCallback;
import app.live.detail.listener.PlayerProvider;
import app.live.player.fullscreen.listeners.FullScreenLauncher;
import app.live.player.fullscreen.listeners.StreamInfo;
import app.live.room.view.SpeedOption;

/** The room's launcher hands its playing replay to the full-screen page, whose speed drawer and play button control it; back gives it back. */
@RunWith(RobolectricTestRunner.class)
public class LiveFullScreenActivityTest {

    /** A room as the live detail page is to the launcher: it hands its live handle to the full-screen page. */
    public static class Room extends AppCompatActivity implements PlayerProvider {
        final CommonLiveHandle handle = new CommonLiveHandle(this);

        @Override
        public PlayerCallback getPlayer() {
            return handle;
        }
    }

    @Test
    public void theReplayGoesFullScreenPausesAndComesBack() {
        Room room = Robolectric.buildActivity(Room.class).setup().get();
        FullScreenLauncher.pending = room;
        FrameLayout container = new FrameLayout(room);
        room.setContentView(container);
        W3CPlayerView player = new W3CPlayerView(room);
        container.addView(player);
        player.playUrl("https://media.test/replay/7.mp4");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isPlaying());

        StreamInfo info = new StreamInfo();
        info.status = 7;
        info.cover = "Quarterly results";
        info.url = "VOD";
        FullScreenLauncher.launch(room, "room-7", player, info);
        Intent intent = shadowOf(room).getNextStartedActivityForResult().intent;
        LiveFullScreenActivity fullScreen = Robolectric.buildActivity(LiveFullScreenActivity.class, intent).setup().get();
        LivePlayerFullScreenFragment page = (LivePlayerFullScreenFragment) fullScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertSame(page.requireView().findViewById(R.id.content_container), player.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:04", ((TextView) page.requireView().findViewById(R.id.tv_cur_time)).getText().toString());

        page.requireView().findViewById(R.id.bottom_landscape_multiple).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup speeds = fullScreen.findViewById(R.id.speed_container);
        for (int i = 0; i < speeds.getChildCount(); i++) {
            if (((SpeedOption) speeds.getChildAt(i).getTag()).speed == 1.5f) speeds.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.5f, player.speed, 0f);
        assertEquals("1.5x", ((TextView) page.requireView().findViewById(R.id.bottom_landscape_multiple)).getText().toString());

        page.requireView().findViewById(R.id.iv_play_land).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());

        fullScreen.onBackPressed(); // closes the speed drawer
        shadowOf(Looper.getMainLooper()).idle();
        fullScreen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(fullScreen).getResultCode());
        assertEquals("room-7", shadowOf(fullScreen).getResultIntent().getStringExtra("liveVideoViewKey"));
    }
}
