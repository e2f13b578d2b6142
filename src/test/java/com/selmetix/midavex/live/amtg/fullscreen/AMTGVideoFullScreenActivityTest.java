/*
 * Seeds a backend box file, a local copy with its preference entry and a shadowed duration, then
 * opens the box media page through the peer navigator and drives it on a paused main looper. One
 * player instance runs through the whole test: the box page creates it, and the full-screen
 * activity built from the page's for-result intent receives it. Each control click is followed by
 * a looper idle, so posted work finishes before the player's fields are checked. Order matters,
 * since the speed drawer left open decides what the first back press does.
 */
package com.selmetix.midavex.live.amtg.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.box.W3CBoxMediaActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.common.live.base.R;
import app.dispatch.NavigatorProvider;
import app.live.room.view.SpeedOption;
import app.player.core.superplayer.SuperPlayerImpl;
import stubs.backend.BackendStandIn;

/** The box media page's full-screen button hands its playing player (a local copy of an mp4) to full screen, which pauses and resumes it, sets its speed, locks it and hands it back. */
@RunWith(RobolectricTestRunner.class)
public class AMTGVideoFullScreenActivityTest {

    @Test
    public void theHandedOverPlayerPlaysPausesAndLocksInFullScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The row's outsideFileId is the id passed to openBoxMedia below, and its m3u8 url is the
        // one the player does not use once the local copy is found.
        BackendStandIn.start().table("boxFile").put("41", JSONObject.parseObject("{aviFileId:41,outsideFileId:'cloud-91',"
                + "fileName:'Board film.mp4',fileSize:2,fileParseState:2,cloudFilePlayUrl:'https://media.test/box/board.m3u8'}"));
        // the copy downloaded earlier, where the page keeps it
        File copy = new File(app.getExternalCacheDir(), "W3C/BoxMedia/Board film.mp4");
        copy.getParentFile().mkdirs();
        // The file only has to exist at that path; the length the page sees comes from the shadow
        // metadata below, not from these sixteen zero bytes.
        Files.write(copy.toPath(), new byte[16]);
        // commit() writes synchronously, so the name-to-id entry is in place before the page reads
        // it.
        app.getSharedPreferences("W3CMediaPrivate", Context.MODE_PRIVATE).edit().putString("Board film.mp4", "cloud-91").commit();
        // Robolectric's retriever returns this duration, 600000 ms or ten minutes, for that exact
        // path only.
        ShadowMediaMetadataRetriever.addMetadata(copy.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");

        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openBoxMedia(app, "cloud-91", 0, 0, 0, 1);
        // The navigator starts the page on the application, so the application shadow's next
        // started intent is the one to build; setup() takes it through create, start and resume.
        W3CBoxMediaActivity page = Robolectric.buildActivity(W3CBoxMediaActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View fullScreen = page.findViewById(R.id.iv_fullscreen);
        // Polls for at most 500 rounds of 10 ms, about five seconds, and leaves early once the
        // button shows; the sleep gives background threads time and idle() runs what they posted.
        for (int i = 0; i < 500 && fullScreen.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advances the looper clock two seconds so delayed work, such as the player's start, has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        W3CPlayerView player = page.getMediaHandle().getPlayerView();
        // A url equal to the copy's path shows the local file plays instead of the cloud url.
        assertEquals(copy.getAbsolutePath(), ((SuperPlayerImpl) player.getSuperPlayer()).currentUrl);
        fullScreen.performClick();

        // The page starts full screen for a result, so the intent is read from the for-result
        // record.
        AMTGVideoFullScreenActivity activity = Robolectric.buildActivity(AMTGVideoFullScreenActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        assertSame(player, activity.playerView);
        // The player view has been moved out of the page into the full-screen content container.
        assertSame(activity.findViewById(R.id.content_container), player.getParent());

        // The same play button toggles: this click pauses, and the next one resumes.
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
            // Each row carries its SpeedOption as its tag; only the row whose speed is exactly 2f
            // is clicked.
            if (((SpeedOption) rows.getChildAt(i).getTag()).speed == 2f) {
                rows.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A zero delta demands the exact speed.
        assertEquals(2f, player.speed, 0f);
        assertEquals("2.0x", ((TextView) activity.findViewById(R.id.bottom_landscape_multiple)).getText().toString());

        activity.findViewById(R.id.landscape_lock).performClick();
        // Lock sets the flag on the player itself.
        assertTrue(player.locked);
        // a tap while locked brings back the lock button alone
        activity.showControls();
        // With the lock set, showing controls leaves the bottom bar gone.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_bar_root).getVisibility());

        // back closes the speed drawer first, then leaves full screen
        activity.findViewById(R.id.room_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still not finishing shows that the first back press was used by the open drawer.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.room_back).performClick();
        assertTrue(activity.isFinishing());
        // RESULT_OK goes back to the box page that started full screen for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
