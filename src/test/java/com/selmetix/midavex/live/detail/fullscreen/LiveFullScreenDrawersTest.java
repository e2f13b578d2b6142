/*
 * Goes full screen from a replay room and drives the page's subtitle and more drawers, reading the
 * results from view models taken from the room. Because AiSubtitleViewModel and LiveViewModel are
 * taken from the room activity's ViewModelProvider, the assertions show the full-screen page
 * changing the room's own state. shown waits until a fragment of a type has a view and returns it,
 * and fullScreen starts playback, clicks the full-screen button and builds the page from the
 * intent the room started for result.
 */
package com.selmetix.midavex.live.detail.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.child;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.report.ReportFragment;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;
import com.selmetix.midavex.live.room.ui.bottom.ai.AiSubtitleLanguageSelectSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.core.feature.live.R;
import app.live.footer.LiveViewModel;
import live.room.subtitle.listener.AiSubtitleViewModel;
import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/** The full-screen page's drawers other than speed and quality: the subtitle language, background play and the report. */
@RunWith(RobolectricTestRunner.class)
public class LiveFullScreenDrawersTest {

    private static <T> T shown(FragmentManager manager, Class<T> type) throws Exception {
        // If no such fragment ever gets a view, await runs out and get then throws
        // NoSuchElementException when none is present at all.
        await(() -> manager.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(manager.getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Opens a replay's room and goes full screen while the replay plays. */
    private static LiveFullScreenActivity fullScreen(W3CLiveDetailActivity room) throws Exception {
        // The replay's player fragment is found under the room's top fragment.
        LivePlayerFragment replay = W3CLiveDetailActivityTest.player(child(room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content),
                R.id.live_top));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        replay.requireView().findViewById(R.id.iv_fullscreen).performClick();
        return Robolectric.buildActivity(LiveFullScreenActivity.class, shadowOf(room).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void theSubtitleDrawerSwitchesTheLanguageAndTurnsSubtitlesOff() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Each file holds one cue from second 1 to 3, served by the backend under its name; the
        // returned address goes into the record.
        String chinese = MediaEndpoints.file(backend, "caption-7892-chn.vtt", "WEBVTT\n\n00:00:01.000 --> 00:00:03.000\nZao shang hao\n".getBytes(StandardCharsets.UTF_8));
        String english = MediaEndpoints.file(backend, "caption-7892-eng.vtt", "WEBVTT\n\n00:00:01.000 --> 00:00:03.000\nGood morning\n".getBytes(StandardCharsets.UTF_8));
        // Chinese is listed before English; both the room's language sheet and the full-screen
        // rows are expected in this order, row 0 Chinese and row 1 English.
        backend.table("liveRecord").put("7892", JSONObject.parseObject("{liveId:7892,downloadUrl:'http://cdn/replay/7892.mp4',"
                + "liveCaptionDTOS:[{captionType:'CHN',url:'" + chinese + "'},{captionType:'ENG',url:'" + english + "'}]}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7892, "Subtitle desk", 20, 1, ",currentState:3");
        // Scoped to the room activity, so these are the instances the room's fragments share.
        AiSubtitleViewModel subtitles = new ViewModelProvider(room).get(AiSubtitleViewModel.class);
        LiveViewModel player = new ViewModelProvider(room).get(LiveViewModel.class);
        // Chinese subtitles picked in the room
        room.findViewById(R.id.room_more).performClick();
        View entry = shown(room.getSupportFragmentManager(), LiveMoreVerticalSheet.class).requireView().findViewById(R.id.sheet_subtitle);
        // The subtitle entry appears only once the room has the record's captions, so it is
        // awaited before the click.
        await(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        ViewGroup options = shown(room.getSupportFragmentManager(), AiSubtitleLanguageSelectSheet.class).requireView().findViewById(R.id.items_container);
        await(() -> options.getChildCount() > 0);
        // The first option is Chinese, confirmed by the wait on the current subtitle's type.
        options.getChildAt(0).performClick();
        await(() -> subtitles.getCurrentSubtitle().getValue() != null && "CHN".equals(subtitles.getCurrentSubtitle().getValue().type));
        room.onBackPressed(); // the sheet goes

        LiveFullScreenActivity fullScreen = fullScreen(room);
        ImageView subtitleSwitch = fullScreen.findViewById(R.id.live_subtitle_switch);
        // The switch is visible because a subtitle was picked in the room.
        assertEquals(View.VISIBLE, subtitleSwitch.getVisibility());
        subtitleSwitch.performClick();
        // The drawer is built on demand; waits until it shows one row per caption, two here.
        await(() -> fullScreen.findViewById(R.id.subtitle_container) != null && ((ViewGroup) fullScreen.findViewById(R.id.subtitle_container)).getChildCount() == 2);
        ViewGroup rows = fullScreen.findViewById(R.id.subtitle_container);
        assertTrue(rows.getChildAt(0).isSelected()); // Chinese
        rows.getChildAt(1).performClick();
        await(() -> "ENG".equals(subtitles.getCurrentSubtitle().getValue().type));
        assertEquals("ENG", subtitles.getCurrentSubtitle().getValue().type);
        // The switch's icon follows the language, here the English drawable.
        assertEquals(R.drawable.lib_live_bottom_bar_subtitle_eng, shadowOf(subtitleSwitch.getDrawable()).getCreatedFromResId());
        assertTrue(rows.getChildAt(1).isSelected());

        fullScreen.findViewById(R.id.subtitle_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing subtitles from full screen turns them off in the room's LiveViewModel.
        assertFalse(player.subtitleEnabled.getValue());
        W3CLiveDetailActivityTest.end(fullScreen);
        W3CLiveDetailActivityTest.close(room);
    }

    @Test
    public void theMoreDrawerTurnsBackgroundPlayOffAndReportsTheLiveFromTheRoom() throws Exception {
        BackendStandIn.start().table("liveRecord").put("7893", JSONObject.parseObject("{liveId:7893,downloadUrl:'http://cdn/replay/7893.mp4'}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7893, "Report desk", 20, 1, ",currentState:3");
        LiveViewModel player = new ViewModelProvider(room).get(LiveViewModel.class);
        LiveFullScreenActivity fullScreen = fullScreen(room);
        View page = fullScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_content).requireView();
        // Background play starts on, so the click below turns it off.
        assertTrue(player.playInBackground.getValue());

        page.findViewById(R.id.room_more).performClick();
        // The more drawer is built on demand, so its button is awaited.
        await(() -> fullScreen.findViewById(R.id.bg_play) != null);
        fullScreen.findViewById(R.id.bg_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.playInBackground.getValue());
        // The drawer's icon shows the off state.
        assertEquals(R.drawable.lib_live_horizontal_bg_play_off,
                shadowOf(((ImageView) fullScreen.findViewById(R.id.img_bg_play)).getDrawable()).getCreatedFromResId());

        // the report leaves full screen and opens over the room, for this live
        fullScreen.findViewById(R.id.report).performClick();
        // The report fragment is looked for in the room's fragment manager, not the page's.
        ReportFragment report = shown(room.getSupportFragmentManager(), ReportFragment.class);
        assertTrue(fullScreen.isFinishing());
        // The relation id is the live's id.
        assertEquals(7893, report.requireArguments().getInt("relation_id"));
        assertEquals(2, report.requireArguments().getInt("relation_type"));
        W3CLiveDetailActivityTest.end(fullScreen);
        W3CLiveDetailActivityTest.close(room);
    }
}
