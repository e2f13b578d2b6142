/*
 * Robolectric tests of the download list, fed either by rows inserted straight into the live media
 * content provider or by a real download started from a room's more sheet. download writes a
 * finished row pointing at an empty file, and openList opens the list through the navigator and
 * waits until its adapter shows the expected count. The playback tests find LiveCachePlayFragment
 * by tag. They follow one W3CPlayerView through the fragment, the full-screen activity and the
 * picture-in-picture activity by checking its parent. waitFor fails the test on timeout, unlike
 * the await helpers of the box tests.
 */
package com.selmetix.midavex.live.cache.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.common.download.W3CDownloaderService;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.midavex.live.cache.LiveCachePlayFragment;
import com.selmetix.midavex.live.cache.detail.LiveCachePlayFullscreenActivity;
import com.selmetix.midavex.live.cache.pip.LiveCachePlayPIPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.common.CommonUtils;
import app.player.core.superplayer.SuperPlayerImpl;
import app.core.feature.live.R;
import app.dispatch.NavigatorProvider;
import j.k.h.e.cacheplay.LiveMediaRepository;
import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/** The download list: a replay downloaded from the room's more sheet, in the background under a notification, plays offline in it; edit mode deletes the selected downloads; a finished one plays offline, full screen and back, and in picture-in-picture. */
@RunWith(RobolectricTestRunner.class)
public class LiveCacheListActivityTest {

    /**
     * Each test instance reads the application that Robolectric provides for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The file is created empty; createNewFile's result is ignored, so an existing file is kept.
     */
    private void download(int liveId, String title) throws Exception {
        File file = new File(app.getFilesDir(), "live-" + liveId + ".mp4");
        file.createNewFile();
        ContentValues row = new ContentValues();
        row.put("user_id", midavex.api.RoomUtils.getStatusCode()); // the signed-in account's, as a download keeps it
        row.put("live_id", liveId);
        row.put("live_title", title);
        row.put("live_media_source_url", "https://media.test/replay/" + liveId + ".mp4");
        // Status 3 marks the row the way the finished-download tests expect.
        row.put("live_download_status", 3);
        row.put("live_download_file_path", file.getPath());
        // The row goes through the content resolver at the URI the list itself reads.
        app.getContentResolver().insert(CommonUtils.getLiveMediaUri(app), row);
    }

    /**
     * Up to 300 rounds of a 10 ms sleep plus a looper idle, about three seconds, then asserts the
     * condition.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Counts every row under the URI, unfiltered; try-with-resources closes the cursor.
     */
    private int rows() {
        try (Cursor cursor = app.getContentResolver().query(CommonUtils.getLiveMediaUri(app), null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Blocks until the list's adapter holds exactly expected rows, so callers can click items
     * right away.
     */
    private LiveCacheListActivity openList(int expected) throws InterruptedException {
        // as the H5 "mine" page opens it, through the app's navigator
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveCacheList(app, 0);
        // The list is built from the intent the navigator recorded on the application.
        LiveCacheListActivity activity = Robolectric.buildActivity(LiveCacheListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = activity.findViewById(R.id.lv_cache);
        waitFor(() -> list.getAdapter().getCount() == expected);
        return activity;
    }

    @Test
    public void aReplayDownloadedFromTheRoomsMoreSheetPlaysOfflineInTheDownloadList() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // 40,000 bytes all set to 7, compared with the downloaded copy below.
        byte[] media = new byte[40_000];
        Arrays.fill(media, (byte) 7);
        String url = MediaEndpoints.file(backend, "replay-7501.mp4", media);
        // The row carries both downloadUrl and downloadUrlV2; the byte comparison below shows the
        // copy came from the served downloadUrlV2 address.
        backend.table("liveRecord").put("7501", JSONObject.parseObject("{liveId:7501,downloadUrl:'http://cdn/7501.mp4',downloadUrlV2:'" + url + "'}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7501, "Rates replay", 20, 1, ",currentState:3");

        room.findViewById(R.id.room_more).performClick();
        waitFor(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LiveMoreVerticalSheet));
        View sheet = room.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LiveMoreVerticalSheet).findFirst().get().requireView();
        View download = sheet.findViewById(R.id.sheet_download);
        // The download entry only becomes visible after the sheet has loaded the record.
        waitFor(() -> download.getVisibility() == View.VISIBLE);
        // the repository makes its folder once a process; each test has a new files dir
        new File(app.getFilesDir(), "live").mkdirs();
        download.performClick();
        // the background service the room started
        W3CDownloaderService service = Robolectric.buildService(W3CDownloaderService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // it runs in the foreground, under its notification
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        TextView label = sheet.findViewById(R.id.sheet_download_label);
        // The label switching to the downloaded string marks the end of the download.
        waitFor(() -> app.getString(R.string.lib_live_media_downloaded).equals(label.getText().toString()));
        // The repository reports where the copy was written.
        File file = new File(LiveMediaRepository.INSTANCE.getMedia(7501).filePath);
        assertArrayEquals(media, Files.readAllBytes(file.toPath()));

        // the finished copy opens in the download list, which plays it from its file
        download.performClick();
        // The second press on the finished entry starts the list, read from the application's
        // recorded activities.
        LiveCacheListActivity list = Robolectric.buildActivity(LiveCacheListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("LiveCachePlayFragment") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        W3CPlayerView player = ((LiveCachePlayFragment) list.getSupportFragmentManager().findFragmentByTag("LiveCachePlayFragment")).playerView;
        assertEquals("file://" + file.getPath(), ((SuperPlayerImpl) player.getSuperPlayer()).currentUrl);
        // Closes the room opened through the detail test's helper.
        W3CLiveDetailActivityTest.close(room);
    }

    @Test
    public void editModeDeletesTheSelectedDownloads() throws Exception {
        download(11, "Quarterly results");
        download(12, "Strategy day");
        LiveCacheListActivity activity = openList(2);
        ListView list = activity.findViewById(R.id.lv_cache);

        ((TitleBar) activity.findViewById(R.id.title_bar)).rightBtn1.performClick();
        // check_all selects both rows; the checked count confirms it.
        activity.findViewById(R.id.check_all).performClick();
        assertEquals(2, list.getCheckedItemCount());
        // select_count starts the delete, which asks for confirmation in a dialog.
        activity.findViewById(R.id.select_count).performClick();
        // The dialog's right button confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn_text).performClick();
        // Both the provider's rows and the list's adapter must be empty.
        waitFor(() -> rows() == 0 && list.getAdapter().getCount() == 0);
    }

    @Test
    public void aFinishedDownloadPlaysOfflineAndGoesFullScreenAndBack() throws Exception {
        download(11, "Quarterly results");
        LiveCacheListActivity activity = openList(1);
        ListView list = activity.findViewById(R.id.lv_cache);
        // The item view comes from the adapter at position 0 and is passed with id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LiveCachePlayFragment") != null);
        LiveCachePlayFragment fragment = (LiveCachePlayFragment) activity.getSupportFragmentManager().findFragmentByTag("LiveCachePlayFragment");
        // Two seconds of looper time let the player start on the local file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        W3CPlayerView player = fragment.playerView;
        assertTrue(player.isPlaying());
        assertEquals("file://" + new File(app.getFilesDir(), "live-11.mp4").getPath(), ((SuperPlayerImpl) player.getSuperPlayer()).currentUrl);

        fragment.requireView().findViewById(R.id.iv_fullscreen).performClick();
        // Full screen is started for a result, and its intent is kept to send the result back.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        LiveCachePlayFullscreenActivity fullscreen = Robolectric.buildActivity(LiveCachePlayFullscreenActivity.class, intent).setup().get();
        // The same player object is moved into the full-screen container, not recreated.
        assertSame(fullscreen.findViewById(R.id.player_view_container), player.getParent());
        // The landscape play button pauses the running player.
        fullscreen.findViewById(R.id.iv_play_land).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());

        fullscreen.onBackPressed();
        // The result is handed back by hand with RESULT_CANCELED and no data, after which the
        // player returns to the fragment's container.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertSame(fragment.requireView().findViewById(R.id.player_view_container), player.getParent());
    }

    @Test
    public void pictureInPictureTakesOverThePlayerThatKeepsPlaying() throws Exception {
        download(11, "Quarterly results");
        LiveCacheListActivity activity = openList(1);
        ListView list = activity.findViewById(R.id.lv_cache);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LiveCachePlayFragment") != null);
        LiveCachePlayFragment fragment = (LiveCachePlayFragment) activity.getSupportFragmentManager().findFragmentByTag("LiveCachePlayFragment");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        W3CPlayerView player = fragment.playerView;

        // The PiP button removes the play fragment and starts the PiP activity.
        fragment.requireView().findViewById(R.id.player_pip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LiveCachePlayFragment"));
        // The PiP activity is read from the application's recorded activities.
        LiveCachePlayPIPActivity pip = Robolectric.buildActivity(LiveCachePlayPIPActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The same player object now sits in the PiP container.
        assertSame(pip.findViewById(R.id.cache_pip_container), player.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two more seconds the moved player is still playing.
        assertTrue(player.isPlaying());
    }
}

