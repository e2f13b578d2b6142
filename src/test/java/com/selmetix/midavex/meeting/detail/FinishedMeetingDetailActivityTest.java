package com.selmetix.midavex.meeting.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selmetix.lib.web.RtcWebFragment;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.download.FileOpenSheet;
import app.jsbridge.NativePage;
import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/** A finished meeting's H5 detail page, opened from the meeting list: its digest, asked for by the page, is downloaded and offered to open. */
@RunWith(RobolectricTestRunner.class)
public class FinishedMeetingDetailActivityTest {

    @Test
    public void thePageOfTheMeetingDownloadsItsDigest() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        String url = MediaEndpoints.file(backend, "digest-42.txt", "Minutes of 42".getBytes());
        // the meeting list (an H5 page of the home tabs) opens a finished meeting's detail
        FinishedMeetingDetailActivity activity = NativePage.open(FinishedMeetingDetailActivity.class, "{\"page\":25,\"meetingId\":42}");
        shadowOf(Looper.getMainLooper()).idle();
        RtcWebFragment page = (RtcWebFragment) activity.getSupportFragmentManager().findFragmentById(IdRes2.content);
        String loaded = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("&meetingId=42"));

        page.jsHandlers.get("onDownloadMeetingDigest").invoke("{\"url\":\"" + url + "\"}");
        FileOpenSheet sheet = null;
        for (int i = 0; i < 500 && sheet == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof FileOpenSheet) sheet = (FileOpenSheet) f;
            }
        }
        assertEquals("Minutes of 42", new String(Files.readAllBytes(sheet.file.toPath())));
    }
}
