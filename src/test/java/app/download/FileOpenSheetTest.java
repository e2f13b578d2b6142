/*
 * Opens a meeting's detail page through the conference navigator. It then calls the web fragment's
 * onDownloadMeetingDigest handler with a file URL that MediaEndpoints serves, and this makes a
 * FileOpenSheet appear. The sheet is used twice. First, its send button must start a chooser that
 * wraps an ACTION_SEND with a FileProvider content URI, after which the sheet closes. Then a
 * second download's save button must insert the file into MediaStore's Downloads collection and
 * show a toast. The local await helper polls while idling the main looper because the download,
 * the dismissal and the insert finish asynchronously.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.selmetix.lib.web.RtcWebFragment;
import com.selmetix.midavex.meeting.detail.FinishedMeetingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dispatch.NavigatorProvider;
import app.live.nav.IdRes2;
import app.meeting.listener2.MeetingNavigatorImplTest;
import app.res.R;
import app.startup.SdkServicesInitializer;
import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/** A finished meeting's digest, downloaded from its page, opens in the file sheet: shared to another app, or saved to Downloads. */
@RunWith(RobolectricTestRunner.class)
public class FileOpenSheetTest {

    /**
     * Polls up to 500 times with 10 ms sleeps, roughly five seconds, idling the main looper each
     * round so posted callbacks run; the final assertTrue fails the test if the condition never
     * held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Passes the URL to the page's JS handler as a JSON object {"url": ...}, waits until a
     * FileOpenSheet is among the fragments, and returns it; the null return is reached only if
     * await did not fail and yet no sheet is found.
     */
    private static FileOpenSheet download(FinishedMeetingDetailActivity page, String url) throws InterruptedException {
        RtcWebFragment web = (RtcWebFragment) page.getSupportFragmentManager().findFragmentById(IdRes2.content);
        web.jsHandlers.get("onDownloadMeetingDigest").invoke("{\"url\":\"" + url + "\"}");
        await(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FileOpenSheet));
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof FileOpenSheet) return (FileOpenSheet) f;
        }
        return null;
    }

    @Test
    public void theDigestOfAFinishedMeetingIsSharedThroughItsProviderAddressAndSavedToDownloads() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        MeetingNavigatorImplTest.meeting(backend, 1012, 3, "100200312");
        String url = MediaEndpoints.file(backend, "digest-1012.pdf", "%PDF-1.4 digest".getBytes());
        new SdkServicesInitializer().init(RuntimeEnvironment.getApplication());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric does not launch started activities itself, so the detail page is built from
        // the intent the navigator started on home.
        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingById(home, 1012);
        FinishedMeetingDetailActivity page = Robolectric.buildActivity(FinishedMeetingDetailActivity.class,
                MeetingNavigatorImplTest.next(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        FileOpenSheet sheet = download(page, url);
        String name = sheet.file.getName();
        sheet.requireView().findViewById(R.id.file_send).performClick();
        // The started intent is a chooser; the share itself is its EXTRA_INTENT.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must use the app's utilcode FileProvider authority and end in the downloaded
        // file's name.
        assertTrue(stream.toString(), stream.toString().startsWith("content://" + page.getPackageName() + ".utilcode.fileprovider/"));
        assertTrue(stream.toString().endsWith("/" + name));
        // The sheet is gone only after the main looper's clock moves on a second, which lets a
        // delayed dismissal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof FileOpenSheet));

        // The first sheet has closed, so a second download yields a new sheet for saving.
        download(page, url).requireView().findViewById(R.id.file_save).performClick();
        ShadowContentResolver resolver = shadowOf(page.getContentResolver());
        // Waits for both the insert and the toast, since the insert alone can be recorded before
        // the toast is shown.
        await(() -> !resolver.getInsertStatements().isEmpty() && ShadowToast.getLatestToast() != null);
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        // The save goes to MediaStore's Downloads collection, with the downloaded file's name and
        // a PDF MIME type.
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals(name, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("application/pdf", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertNotNull(ShadowToast.getLatestToast());
    }
}
