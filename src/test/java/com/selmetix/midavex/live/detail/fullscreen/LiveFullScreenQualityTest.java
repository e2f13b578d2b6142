package com.selmetix.midavex.live.detail.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import app.core.feature.live.R;
import app.player.core.superplayer.SuperPlayerImpl;
import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/** The quality of an HLS replay: its master playlist's variants are offered on the full-screen page, and the one picked is played. */
@RunWith(RobolectricTestRunner.class)
public class LiveFullScreenQualityTest {

    /** The room's player, once the room has made it, else null. */
    private static LivePlayerFragment player(W3CLiveDetailActivity room) {
        // Walks a fixed chain of nested containers from the room's content frame down to the
        // player frame. A missing fragment at any level turns every later lookup into null, so the
        // method returns null while the room is still building its tree.
        Fragment parent = room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content);
        for (int id : new int[]{R.id.live_top, R.id.content_frame, R.id.player_frame}) {
            parent = parent == null ? null : parent.getChildFragmentManager().findFragmentById(id);
        }
        // The fragment must also have a view, so callers can look up its buttons straight away.
        return parent instanceof LivePlayerFragment && parent.getView() != null ? (LivePlayerFragment) parent : null;
    }

    @Test
    public void aReplaysQualityIsPickedFromItsPlaylistsVariantsInFullScreen() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // the replay is an HLS stream whose master playlist offers three qualities
        String hls = MediaEndpoints.file(backend, "replay7891.m3u8", ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nq360.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=2800000,RESOLUTION=1280x720\nq720.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=5000000,RESOLUTION=1920x1080\nq1080.m3u8\n").getBytes(StandardCharsets.UTF_8));
        // The record's downloadUrl is the served playlist URL itself, so the player's currentUrl
        // can later be compared to hls with equals.
        backend.table("liveRecord").put("7891", JSONObject.parseObject("{liveId:7891,downloadUrl:'" + hls + "'}"));
        rtc.api.data.login.Info account = new rtc.api.data.login.Info();
        account.mobile = "13812345678";
        // The account singleton is set before the room is built.
        app.login2.AccountManager.INSTANCE.accountInfo = account;
        // currentState 3 with isVideoPlayBack true and empty playUrls makes this a replay room, so
        // the player is fed the record's downloadUrl rather than a live stream URL.
        backend.table("liveRoom").put("7891", JSONObject.parseObject("{liveInfo:{liveId:7891,title:'Quality desk',liveModel:20,currentState:3,liveStatus:10,"
                + "startTime:'2026-12-17 02:00:00'},liveFunction:{isShelve:true,isVideoPlayBack:true},liveMember:{memberRoleV2:1},playUrls:[]}"));
        // the room's screen made, its tasks run one by one from here
        W3CLiveDetailActivity room = Robolectric.buildActivity(W3CLiveDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), W3CLiveDetailActivity.class).putExtra("liveId", 7891)).create().start().postCreate(null).resume().get();
        // the viewer goes full screen as soon as the room starts the replay, before the stream is prepared
        for (int i = 0; i < 4000 && (player(room) == null || !hls.equals(((SuperPlayerImpl) player(room).playerView.getSuperPlayer()).currentUrl)); i++) {
            // An idle looper means the pending work is on other threads, so the loop sleeps 5 ms.
            // Otherwise it runs exactly one task, so the loop can stop the moment the URL is set
            // and no later task slips in first. At most 4000 rounds run, which bounds the sleeping
            // to 20 s.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // If the loop ran out without a player, this is null and the next line fails with a
        // NullPointerException rather than an assertion.
        LivePlayerFragment replay = player(room);
        replay.requireView().findViewById(R.id.iv_fullscreen).performClick();
        // The fullscreen click only records the start on the room's shadow; the test builds the
        // full-screen activity itself from that recorded intent.
        LiveFullScreenActivity fullScreen = Robolectric.buildActivity(LiveFullScreenActivity.class, shadowOf(room).getNextStartedActivityForResult().intent).setup().get();
        View page = fullScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_content).requireView();
        TextView quality = page.findViewById(R.id.bottom_landscape_resolution);
        // The assertion repeats the awaited condition, so the test fails here if the label is
        // still hidden once await returns.
        await(() -> quality.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, quality.getVisibility());

        quality.performClick();
        // Three rows, one per EXT-X-STREAM-INF entry in the playlist, are expected once the picker
        // is built.
        await(() -> fullScreen.findViewById(R.id.quality_container) != null && ((ViewGroup) fullScreen.findViewById(R.id.quality_container)).getChildCount() == 3);
        ViewGroup rows = fullScreen.findViewById(R.id.quality_container);
        // Before any row is picked, auto is the selected option.
        assertTrue(fullScreen.findViewById(R.id.quality_auto).isSelected());
        View hd = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are matched by label text, not position. If no row reads 720P, hd stays null
            // and the click below throws.
            if ("720P".equals(((TextView) rows.getChildAt(i).findViewById(R.id.speed_item)).getText().toString())) hd = rows.getChildAt(i);
        }
        hd.performClick();
        // idle() runs every task already due, so the switch and the label update land before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The index counts variants from zero in playlist order: 640x360 is 0, 1280x720 is 1,
        // 1920x1080 is 2.
        assertEquals(1, replay.playerView.getBitrateIndex()); // the playlist's second variant
        assertEquals("720P", quality.getText().toString());
        assertTrue(hd.isSelected());

        // auto hands the choice back to the player
        fullScreen.findViewById(R.id.quality_auto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Auto leaves the player with index -1, and the label falls back to the auto string
        // resource.
        assertEquals(-1, replay.playerView.getBitrateIndex());
        assertEquals(fullScreen.getString(R.string.live_player_quality_ai), quality.getText().toString());
        // The full-screen activity is ended before the room is closed.
        W3CLiveDetailActivityTest.end(fullScreen);
        W3CLiveDetailActivityTest.close(room);
    }
}
