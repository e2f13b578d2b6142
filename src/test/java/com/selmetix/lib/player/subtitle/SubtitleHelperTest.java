package com.selmetix.lib.player.subtitle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selmetix.lib.player.W3CPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The player view's subtitles: a downloaded WebVTT file shows its lines under the video as the replay plays. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleHelperTest {

    private static void playFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void eachLineShowsWhileItsCueRunsAndDisablingHidesIt() throws Exception {
        File file = File.createTempFile("caption", ".vtt");
        Files.writeString(file.toPath(), "WEBVTT\n\n00:00:01.000 --> 00:00:03.000\nGood morning\n\n"
                + "00:00:05.000 --> 00:00:06.500\nFirst quarter\nrevenue\n");
        W3CPlayerView view = new W3CPlayerView(RuntimeEnvironment.getApplication());
        TextView subtitle = new TextView(RuntimeEnvironment.getApplication());
        SubtitleHelper helper = new SubtitleHelper(SubtitleParser.parser("CHN", 7, file));
        helper.bindPlayer(view);
        helper.bindSubtitleTextView(subtitle);
        helper.enable();

        view.playUrl("https://media.test/replay/7.m3u8");
        playFor(1500);
        assertEquals("Good morning", subtitle.getText().toString());
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        playFor(3000);
        assertEquals(View.GONE, subtitle.getVisibility());
        playFor(1000);
        assertEquals("First quarter\nrevenue", subtitle.getText().toString());

        helper.disable();
        assertEquals(View.GONE, subtitle.getVisibility());
        playFor(3000);
        assertEquals("", subtitle.getText().toString());
    }
}
