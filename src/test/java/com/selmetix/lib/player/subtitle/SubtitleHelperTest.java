/*
 * Each test serves a WebVTT caption from the backend and stores it as the replay record's only
 * caption, of type CHN, next to its video URL. It then opens the replay room and picks that
 * caption through the room's more sheet and the language sheet. It waits until the player fragment
 * has a subtitleHelper. Playback is then driven by idleFor on the main looper, and the subtitle
 * text view under the video is read at chosen times. The first test covers a cue, the gap after
 * it, and a two-line cue; the second starts one second into a cue that spans 3:00.
 */
package com.selmetix.lib.player.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;
import com.selmetix.midavex.live.room.ui.bottom.ai.AiSubtitleLanguageSelectSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.feature.live.R;
import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/** The replay's subtitles: a caption picked from the room's more sheet shows its lines under the video while their cues run. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleHelperTest {

    /**
     * Polls up to 500 times, 10 ms apart, about 5 seconds, and fails if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sheets are added to the manager after the tap, so this waits for a fragment of the given
     * type and then returns the first one found.
     */
    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) throws InterruptedException {
        await(() -> manager.getFragments().stream().anyMatch(type::isInstance));
        return type.cast(manager.getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static void playFor(long millis) {
        // Advances the main looper's clock by the given milliseconds, and playback follows that
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the replay with one caption of the given text and picks it from the room's more sheet. */
    private static LivePlayerFragment replayWithPickedCaption(int liveId, String title, String vtt) throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The file name includes liveId, so the two tests serve their captions under different
        // names.
        String url = MediaEndpoints.file(backend, "caption-" + liveId + ".vtt", vtt.getBytes(StandardCharsets.UTF_8));
        backend.table("liveRecord").put(String.valueOf(liveId), JSONObject.parseObject("{liveId:" + liveId + ",downloadUrl:'https://media.test/replay/"
                + liveId + ".m3u8',liveCaptionDTOS:[{captionType:'CHN',url:'" + url + "'}]}"));
        // ",currentState:3" opens the room as a replay, which is where the caption is offered.
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(liveId, title, 20, 1, ",currentState:3");
        Fragment content = room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content);
        LivePlayerFragment player = W3CLiveDetailActivityTest.player(W3CLiveDetailActivityTest.child(content, R.id.live_top));

        room.findViewById(R.id.room_more).performClick();
        View entry = shown(room.getSupportFragmentManager(), LiveMoreVerticalSheet.class).requireView().findViewById(R.id.sheet_subtitle);
        // The subtitle entry is shown only once it becomes visible, so the test waits for that
        // before clicking.
        await(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        ViewGroup options = shown(room.getSupportFragmentManager(), AiSubtitleLanguageSelectSheet.class).requireView().findViewById(R.id.items_container);
        await(() -> options.getChildCount() > 0);
        // The record holds one caption, so the first option is the one seeded above.
        options.getChildAt(0).performClick();
        // subtitleHelper is set only after a caption has been picked.
        await(() -> player.subtitleHelper != null);
        return player;
    }

    @Test
    public void aPickedCaptionShowsItsLinesWhileTheirCuesRun() throws Exception {
        LivePlayerFragment player = replayWithPickedCaption(7621, "Rates replay", "WEBVTT\n\n00:00:01.000 --> 00:00:03.000\nGood morning\n\n"
                + "00:00:05.000 --> 00:00:06.500\nFirst quarter\nrevenue\n");

        TextView subtitle = player.requireView().findViewById(R.id.subtitle);
        // Seeks to 0 so that the cue times below count from the start of the replay.
        player.playerView.seekTo(0);
        // At 1.5 s the position is inside the first cue, which runs from 1.0 to 3.0 s.
        playFor(1500);
        assertEquals("Good morning", subtitle.getText().toString());
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        // The position is now 4.5 s, past the first cue's end at 3.0 s and before the next cue
        // starts at 5.0 s, so the view is gone.
        playFor(3000);
        assertEquals(View.GONE, subtitle.getVisibility());
        // The position is now 5.5 s, inside the 5.0 to 6.5 s cue. Its two text lines come back
        // joined by a newline.
        playFor(1000);
        assertEquals("First quarter\nrevenue", subtitle.getText().toString());
        W3CLiveDetailActivityTest.close((W3CLiveDetailActivity) player.requireActivity());
    }

    @Test
    public void aCueThatRunsAcrossTheThreeMinuteMarkShowsItsLineBeforeTheMark() throws Exception {
        LivePlayerFragment player = replayWithPickedCaption(7622, "Guidance replay", "WEBVTT\n\n00:02:58.000 --> 00:03:02.000\nTurning to guidance\n");

        // at 2:59, a second into the cue that ends past 3:00
        TextView subtitle = player.requireView().findViewById(R.id.subtitle);
        // 178,000 ms is 2:58, the cue's start.
        player.playerView.seekTo(178_000);
        // The position is now 179.5 s, inside the 178 to 182 s cue and still before the 180 s
        // mark.
        playFor(1500);
        assertEquals("Turning to guidance", subtitle.getText().toString());
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        W3CLiveDetailActivityTest.close((W3CLiveDetailActivity) player.requireActivity());
    }
}
