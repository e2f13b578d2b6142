package com.selmetix.lib.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selmetix.lib.player.superplayer.SuperPlayerDef$PlayerType;

import app.player.core.superplayer.SuperPlayerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class W3CPlayerViewTest {

    private final W3CPlayerView view = new W3CPlayerView(RuntimeEnvironment.getApplication());
    private final List<Integer> states = new ArrayList<>();
    private final long[] progress = new long[2];

    private void play(String url) {
        view.addViewListener(states::add);
        ((SuperPlayerImpl) view.getSuperPlayer()).addRoomListener((current, duration) -> {
            progress[0] = current;
            progress[1] = duration;
        });
        view.playUrl(url);
    }

    private void playFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void replayUrlPlaysOnTheVodPlayerAndObeysSpeedSeekAndDoubleTapPause() {
        play("https://media.test/replay/42.m3u8");
        playFor(3);
        assertEquals(List.of(333, 334), states);
        assertEquals(3000, progress[0]);
        assertEquals(view.getDuration(), progress[1]);

        view.setSpeed(2f);
        playFor(2);
        assertEquals(7000, view.getCurrentPosition());

        view.seekTo(95999);
        assertEquals(95000, view.getCurrentPosition());

        view.togglePlayPause();
        playFor(5);
        assertFalse(view.isPlaying());
        assertEquals(95000, view.getCurrentPosition());
        assertEquals(335, (int) states.get(states.size() - 1));

        view.togglePlayPause();
        playFor(1);
        assertTrue(view.isPlaying());
        assertEquals(97000, view.getCurrentPosition());
        assertEquals(334, (int) states.get(states.size() - 1));
    }

    @Test
    public void flvUrlPlaysOnTheLivePlayerWithoutLength() {
        play("https://media.test/live/42.flv");
        playFor(1);
        assertEquals(SuperPlayerDef$PlayerType.LIVE, ((SuperPlayerImpl) view.getSuperPlayer()).playerType);
        assertTrue(view.isPlaying());
        assertEquals(0, view.getDuration());
        assertEquals(List.of(334), states);
    }

    @Test
    public void emptyUrlReportsTheErrorState() {
        play("");
        playFor(1);
        assertEquals(List.of(331), states);
        assertFalse(view.isPlaying());
    }
}
