package com.selmetix.midavex.live.box;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.selmetix.android.rtc.R;
import com.selmetix.lib.common.download.W3CDownloaderService;
import com.selmetix.midavex.live.amtg.download.AMTGDownloadingDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import amtg.download.AMTGMediaFiles;
import app.dispatch.NavigatorProvider;
import app.live.box.BoxFileOpenSheet;
import app.live.box.BoxMediaViewModel;
import j.k.h.e.amtg.MediaOperationFragment;
import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/**
 * An AI meeting's recording downloads from its page in the background service: a second press while it runs
 * starts no second download, the finished file opens in the file sheet; leaving the page cancels a running one.
 * A cloud file's downloaded copy is kept for the page's next opening. A digest asked for before its address is
 * known leaves no loading shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxMediaDownloadTest {

    /**
     * Shared by every test as the served content and the expected download; open fills it with i *
     * 7 cut to a byte, so index 37 holds 259 mod 256 = 3.
     */
    private static final byte[] MEDIA = new byte[300_000];

    /**
     * Polls at most 500 times with a 10 ms sleep, about five seconds, idling the main looper each
     * round so posted work and LiveData updates run; it returns quietly on timeout, so callers
     * assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before the first sleep, so a condition that already holds
        // returns at once.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The AI meeting's page as the navigator opens it, once its recording's address is there. */
    private static ActivityController<W3CBoxMediaActivity> open(BackendStandIn backend, int amtgId) throws Exception {
        for (int i = 0; i < MEDIA.length; i++) {
            MEDIA[i] = (byte) (i * 7);
        }
        String url = MediaEndpoints.file(backend, "weekly-" + amtgId + ".mp4", MEDIA);
        // Rows are keyed by the id as a string, and fileSize is set to MEDIA's length.
        backend.table("aiMeeting").put("" + amtgId, new JSONObject(true).fluentPut("amtgId", amtgId).fluentPut("aiMeetingId", 9)
                .fluentPut("meetingCode", "123456789").fluentPut("title", "Weekly " + amtgId).fluentPut("status", 52)
                .fluentPut("downloadUrl", url).fluentPut("url", "https://media.test/amtg/" + amtgId + ".m3u8").fluentPut("fileSize", MEDIA.length)
                .fluentPut("generationStatus", JSONObject.parseObject("{summaryStatus:2,captionStatus:2,dataStatus:2}")));
        Application app = RuntimeEnvironment.getApplication();
        // Type 2 with an empty outside id and the meeting ids; the navigator only records the
        // intent, which buildActivity then uses.
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openBoxMedia(app, "", 0, amtgId, 9, 2);
        ActivityController<W3CBoxMediaActivity> controller = Robolectric.buildActivity(W3CBoxMediaActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        BoxMediaViewModel viewModel = controller.get().getMediaHandle().getViewModel();
        // The view model's address must become the served downloadUrl; the assert that follows
        // fails if the wait ran out.
        await(() -> url.equals(viewModel.getUrl().getValue()));
        assertEquals(url, viewModel.getUrl().getValue());
        return controller;
    }

    /** Runs the download service with the commands the page sent it. */
    private static ServiceController<W3CDownloaderService> runService(Application app) {
        // Stays null, and is returned as null, when no command was queued.
        ServiceController<W3CDownloaderService> service = null;
        // Each getNextStartedService call removes one intent, so the loop ends once the queue is
        // empty.
        for (Intent command = shadowOf(app).getNextStartedService(); command != null; command = shadowOf(app).getNextStartedService()) {
            if (service == null) {
                // Built only from the first command, so every later command, such as a cancel,
                // reaches the same instance and its running download.
                service = Robolectric.buildService(W3CDownloaderService.class, command).create();
            }
            // Every command is delivered with flags 0 and start id 1.
            service.withIntent(command).startCommand(0, 1);
        }
        return service;
    }

    @Test
    public void theRecordingDownloadsOnceAndOpensInTheFileSheet() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<W3CBoxMediaActivity> controller = open(backend, 61);
        W3CBoxMediaActivity activity = controller.get();
        // Drains the services started while the page opened, so the next peek sees only the
        // download's intent.
        while (shadowOf(app).getNextStartedService() != null) { }

        activity.findViewById(R.id.box_file_operation_download_media).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DownloadingDialog"));
        // peek leaves the intent queued; it is kept to build the service later.
        Intent start = shadowOf(app).peekNextStartedService();
        assertNotNull(start);
        // pressed again while it runs: no second download
        activity.findViewById(R.id.box_file_operation_download_media).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removes the first press's intent, so the null that follows shows the second press queued
        // nothing.
        shadowOf(app).getNextStartedService();
        assertNull(shadowOf(app).getNextStartedService());

        // the device's media framework reads the recording's length from the downloaded file
        String url = activity.getMediaHandle().getViewModel().getUrl().getValue();
        // Registered under the path the finished file will have; 600000 ms is ten minutes.
        ShadowMediaMetadataRetriever.addMetadata(AMTGMediaFiles.INSTANCE.getMediaFile(app, 61, url, "Weekly 61").getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");
        // A fresh service runs only the first press's start command.
        Robolectric.buildService(W3CDownloaderService.class, start).create().startCommand(0, 1);
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BoxFileOpenSheet));
        BoxFileOpenSheet sheet = (BoxFileOpenSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BoxFileOpenSheet).findFirst().get();
        // The sheet opens the downloaded file, which must hold exactly MEDIA.
        assertArrayEquals(MEDIA, Files.readAllBytes(sheet.file.toPath()));
        // The downloading dialog must be gone once the sheet is shown.
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AMTGDownloadingDialog));
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingThePageCancelsTheRunningDownload() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<W3CBoxMediaActivity> controller = open(backend, 62);
        W3CBoxMediaActivity activity = controller.get();
        String url = activity.getMediaHandle().getViewModel().getUrl().getValue();
        // Drains the services started while opening, so runService later sees only the page's
        // start and cancel.
        while (shadowOf(app).getNextStartedService() != null) { }

        activity.findViewById(R.id.box_file_operation_download_media).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page is destroyed after the press and before the service runs, so the service gets
        // the cancel right after the start.
        controller.pause().stop().destroy();
        // the page's start, then its cancel, reach the service
        runService(app);
        // A fixed second of idling with no early exit, since the check is that a file never
        // appears.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File media = AMTGMediaFiles.INSTANCE.getMediaFile(app, 62, url, "Weekly 62");
        // The path is the failure message.
        assertFalse(media.getPath(), media.exists());
    }

    @Test
    public void aCloudFileWithoutANameOpensItsDownloadedCopyNextTime() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        String url = MediaEndpoints.file(backend, "cloud-33.mp4", MEDIA);
        // The file name is empty, so the copy's name is derived from the outside id.
        backend.table("boxFile").put("33", new JSONObject(true).fluentPut("aviFileId", 33).fluentPut("outsideFileId", "cloud-33")
                .fluentPut("fileName", "").fluentPut("fileSize", 0.3).fluentPut("fileParseState", 2)
                .fluentPut("cloudFileDownloadUrl", url).fluentPut("cloudFilePlayUrl", "https://media.test/box/33.m3u8"));
        // a file without a name is kept under the MD5 of its id; the device's media framework reads the copy's length
        File copy = new File(app.getExternalCacheDir(), "W3C/BoxMedia/" + EncryptUtils.encryptMD5ToString("cloud-33"));
        // The copy sits in the external cache under W3C/BoxMedia/, named by the MD5 hex string of
        // the outside id.
        ShadowMediaMetadataRetriever.addMetadata(copy.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");

        ActivityController<W3CBoxMediaActivity> first = openCloudFile(app, "cloud-33");
        while (shadowOf(app).getNextStartedService() != null) { }
        first.get().findViewById(R.id.box_file_operation_download_media).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download runs through runService, which replays every command queued by the press.
        runService(app);
        await(() -> first.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BoxFileOpenSheet));
        assertArrayEquals(MEDIA, Files.readAllBytes(copy.toPath()));
        // The first page is destroyed so the second opening starts from its own intent.
        first.pause().stop().destroy();

        // opened again, the page takes the copy, which its download button then opens
        ActivityController<W3CBoxMediaActivity> again = openCloudFile(app, "cloud-33");
        BoxMediaViewModel viewModel = again.get().getMediaHandle().getViewModel();
        // The reopened page takes the copy as its local path without starting a download.
        await(() -> copy.getAbsolutePath().equals(viewModel.getLocalPath().getValue()));
        assertEquals(copy.getAbsolutePath(), viewModel.getLocalPath().getValue());
        // The copy must be unchanged after the second opening.
        assertArrayEquals(MEDIA, Files.readAllBytes(copy.toPath()));
        again.pause().stop().destroy();
    }

    @Test
    public void aDigestAskedForBeforeItsSourceIsKnownLeavesNoLoadingShown() {
        // A plain FragmentActivity hosts the fragment; commitNow attaches it synchronously so it
        // is live before downloadDigest runs.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        MediaOperationFragment fragment = new MediaOperationFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // no digest source yet, so there is no address to download from
        MediaOperationFragment.downloadDigest(fragment, "zh");
        // No loading dialog was created, so none is left on screen.
        assertNull(fragment.loadingDialog);
        controller.pause().stop().destroy();
    }

    /** The box media page as the navigator opens it for a cloud file, once its file info is there. */
    private static ActivityController<W3CBoxMediaActivity> openCloudFile(Application app, String outsideFileId) throws Exception {
        // Type 1 with the outside id; the other ids are zero.
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openBoxMedia(app, outsideFileId, 0, 0, 0, 1);
        ActivityController<W3CBoxMediaActivity> controller = Robolectric.buildActivity(W3CBoxMediaActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        BoxMediaViewModel viewModel = controller.get().getMediaHandle().getViewModel();
        // Waits only for media info; a timeout here leaves the caller's later checks to fail.
        await(() -> viewModel.getMediaInfo().getValue() != null);
        return controller;
    }
}
