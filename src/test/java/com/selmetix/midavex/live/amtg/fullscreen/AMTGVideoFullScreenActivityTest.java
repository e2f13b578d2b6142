package com.selmetix.midavex.live.amtg.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetix.lib.player.W3CPlayerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import amtg.player.PlayerViewCache;
import app.common.live.base.R;
import app.live.room.view.SpeedOption;

/** Full screen takes over the AMTG media's playing player: it shows its time, pauses and resumes it, sets its speed, locks it and hands it back. */
@RunWith(RobolectricTestRunner.class)
public class AMTGVideoFullScreenActivityTest {

    @Test
    public void theHandedOverPlayerPlaysPausesAndLocksInFullScreen() {
        W3CPlayerView player = new W3CPlayerView(RuntimeEnvironment.getApplication());
        player.playUrl("https://media.test/amtg/board-meeting.m3u8");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // as the media page's full-screen button hands it over
        PlayerViewCache.INSTANCE.getViews().put("file-9", player);

        AMTGVideoFullScreenActivity activity = Robolectric.buildActivity(AMTGVideoFullScreenActivity.class,
                new Intent().putExtra("id", "file-9")).setup().get();
        assertSame(player, activity.playerView);
        assertSame(activity.findViewById(R.id.content_container), player.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:05", ((TextView) activity.findViewById(R.id.tv_cur_time)).getText().toString());

        activity.findViewById(R.id.iv_play_land).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(player.isPlaying());
        activity.findViewById(R.id.iv_play_land).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.isPlaying());

        // the speed drawer: a row's speed plays and names the button
        activity.findViewById(R.id.bottom_landscape_multiple).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = activity.findViewById(R.id.speed_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((SpeedOption) rows.getChildAt(i).getTag()).speed == 2f) {
                rows.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2f, player.speed, 0f);
        assertEquals("2.0x", ((TextView) activity.findViewById(R.id.bottom_landscape_multiple)).getText().toString());

        activity.findViewById(R.id.landscape_lock).performClick();
        assertTrue(player.locked);
        // a tap while locked brings back the lock button alone
        activity.showControls();
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_bar_root).getVisibility());

        // back closes the speed drawer first, then leaves full screen
        activity.findViewById(R.id.room_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.room_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
