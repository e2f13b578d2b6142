package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.res.R;

/** A downloaded file's sheet: share it to another app, or save it to Downloads. */
@RunWith(RobolectricTestRunner.class)
public class FileOpenSheetTest {

    private static FileOpenSheet show(FragmentActivity activity, File file) {
        FileOpenSheet sheet = new FileOpenSheet();
        sheet.showWithFile(activity.getSupportFragmentManager(), file);
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void aFileIsSharedThroughItsProviderAddressAndSavedToDownloads() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File file = new File(activity.getFilesDir(), "digest.pdf");
        Files.write(file.toPath(), "%PDF-1.4 digest".getBytes());

        FileOpenSheet sheet = show(activity, file);
        sheet.requireView().findViewById(R.id.file_send).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + activity.getPackageName() + ".utilcode.fileprovider/files_path/digest.pdf", stream.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        sheet = show(activity, file);
        sheet.requireView().findViewById(R.id.file_save).performClick();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        for (int i = 0; i < 300 && inserts.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            inserts = resolver.getInsertStatements();
        }
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals("digest.pdf", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("application/pdf", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // the copy ends with its toast, shown here rather than in the next test
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowToast.getLatestToast());
    }
}
