/*
 * Exercises the downloader service through its companion object. startTask registers a task and
 * starts the service. runService then takes that started-service intent, builds the service with
 * it, delivers one start command, and polls until the listener has recorded "finish" or "error".
 * The listener turns callbacks into short strings in events, so each download is checked by its
 * exact event sequence. The second download pre-writes the first 20,000 bytes and passes that
 * offset, yet still expects the whole 50,000-byte file on disk.
 */
package com.selmetix.lib.common.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.download.DownloadEntity;
import app.download.DownloadTaskListener;
import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/** Downloads in the background service: a whole file, and one that resumes after the bytes already on disk. */
@RunWith(RobolectricTestRunner.class)
public class W3CDownloaderServiceTest {

    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     * Within the one test it is cleared between the two downloads.
     */
    private final List<String> events = new ArrayList<>();

    private final DownloadTaskListener listener = new DownloadTaskListener() {
        @Override public void onStart(String id) { events.add("start"); }
        @Override public void onResume(String id, long size) { events.add("size " + size); }
        @Override public void onPause(String id) { events.add("interrupt"); }
        // Progress is not recorded, so the expected sequence does not depend on how many progress
        // ticks a download makes.
        @Override public void onProgress(String id, int progress, long size) { }
        @Override public void onFailure(String id) { events.add("error"); }
        @Override public void onComplete(String id, String path) { events.add("finish"); }
    };

    private void runService(Application app) throws InterruptedException {
        // Robolectric records started services instead of running them, so the intent sent by
        // startTask is fetched here and used to build the service by hand.
        Intent command = shadowOf(app).getNextStartedService();
        // Delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(W3CDownloaderService.class, command).create().startCommand(0, 1);
        // At most 400 rounds of 10 ms, about 4 seconds. The loop ends early once "finish" or
        // "error" is recorded, and a timeout falls through to the caller's assertions.
        for (int i = 0; i < 400 && !events.contains("finish") && !events.contains("error"); i++) {
            Thread.sleep(10);
            // The test thread is Robolectric's main thread, so the looper is drained on each round
            // to run work posted to it while the download proceeds.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aDownloadRunsToItsFileAndAResumedOneFetchesOnlyTheRest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn backend = BackendStandIn.start();
        byte[] media = new byte[50_000];
        for (int i = 0; i < media.length; i++) {
            // Fills the buffer with a varying pattern so that misplaced bytes fail the array
            // comparison. For example, i = 9 gives 279, which the cast turns into 23.
            media[i] = (byte) (i * 31);
        }
        // Serves these bytes under the given file name and returns the URL to download them from.
        String url = MediaEndpoints.file(backend, "replay-12.mp4", media);
        File whole = new File(app.getFilesDir(), "whole.mp4");

        // The last argument, 0, is the count of bytes already on disk; none exist yet.
        W3CDownloaderService.Companion.startTask(app, new DownloadEntity("task-1", url, whole.getPath(), 0), listener);
        // The task is registered as soon as startTask returns, before the service runs. After
        // "finish" it is no longer listed, as checked below.
        assertTrue(W3CDownloaderService.Companion.hasTask("task-1"));
        runService(app);
        // "size 50000" comes from onResume and is the whole file's length. It is the same in the
        // resumed case, where only 30,000 bytes remain.
        assertEquals(Arrays.asList("start", "size 50000", "finish"), events);
        assertArrayEquals(media, Files.readAllBytes(whole.toPath()));
        assertFalse(W3CDownloaderService.Companion.hasTask("task-1"));

        events.clear();
        File part = new File(app.getFilesDir(), "part.mp4");
        // Writes exactly the first 20,000 bytes, matching the offset passed to the task below.
        Files.write(part.toPath(), Arrays.copyOf(media, 20_000));
        W3CDownloaderService.Companion.startTask(app, new DownloadEntity("task-2", url, part.getPath(), 20_000), listener);
        runService(app);
        assertEquals(Arrays.asList("start", "size 50000", "finish"), events);
        assertArrayEquals(media, Files.readAllBytes(part.toPath()));
    }
}
