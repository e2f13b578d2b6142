/*
 * Runs the AMTG home activity, whose RtcWebFragment page calls the chooseALPTFile JavaScript
 * handler to ask for a file. Both tests capture the resulting ACTION_GET_CONTENT request and
 * answer it by hand. In the first, the answer is a 2.5 MB file in the cache directory; with 1 MB
 * slices it must end as one document in the backend's cloudFile table, filed in root-1, and the
 * view model's task count must return to 0. In the second, it is a content URI served by Picker
 * whose reported size is over the limit, and the out-of-size toast must appear with no task
 * queued.
 */
package com.selmetix.midavex.live.alpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.web.RtcWebFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import stubs.backend.BackendStandIn;

/** The AMTG home: a file the page asks to pick is uploaded to cloud storage in slices and becomes a document; one above 300 MB is refused. */
@RunWith(RobolectricTestRunner.class)
public class ALPTMainActivityTest {

    /**
     * At most 500 turns of 20 ms real sleep and 100 ms of looper time, so one progress poll fires
     * about every 20 turns; asserts the condition at the end.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // the upload's progress is polled every 2 s of the main looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aPickedFileIsUploadedInSlicesAndFiledInTheRootFolder() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        new app.startup.DependencyInitializer().init(org.robolectric.RuntimeEnvironment.getApplication());
        // slices of 1 MB: a file of 2.5 MB goes in three
        backend.table("cloudConfig").put("sliceSize", JSONObject.parseObject("{mb:1}"));
        File picked = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "board-meeting.m4a");
        // Whether a MB here is 1,000,000 or 1,048,576 bytes, 2,500,000 bytes need three slices;
        // with 1,048,576 the last holds 402,848 bytes.
        byte[] bytes = new byte[2_500_000];
        // Each byte is i * 31 cut to 8 bits, so slices differ in content.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
        Files.write(picked.toPath(), bytes);

        ALPTMainActivity activity = Robolectric.buildActivity(ALPTMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RtcWebFragment page = (RtcWebFragment) activity.getSupportFragmentManager().findFragmentById(IdRes2.content);
        // Called as the page would call it, with an empty JSON argument.
        page.jsHandlers.get("chooseALPTFile").invoke("{}");
        shadowOf(Looper.getMainLooper()).idle();
        // The picker request is taken from the shadow and answered directly, so no real picker
        // runs.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Waits until exactly one document exists.
        await(() -> backend.table("cloudFile").size() == 1);
        JSONObject document = backend.table("cloudFile").values().iterator().next();
        assertEquals("board-meeting.m4a", document.getString("fileName"));
        // The stored size is 2,500,000, matching the whole file across all slices.
        assertEquals(bytes.length, document.getIntValue("size"));
        assertEquals("root-1", ((JSONObject) document.get("folder")).getString("folderId"));
        // The task count drops to 0 only after the upload has finished.
        await(() -> Integer.valueOf(0).equals(activity.getViewModel().getTaskCount().getValue()));
    }

    /** The document picker's provider: a picked file of 300,000,001 bytes. */
    public static class Picker extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same two columns whatever projection is asked for; the name is the uri's
         * last segment, so annual-meeting.mp4 here.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor file = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            file.addRow(new Object[]{uri.getLastPathSegment(), 300_000_001L});
            return file;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPickedFileAbove300MbIsRefused() throws Exception {
        ALPTMainActivity activity = Robolectric.buildActivity(ALPTMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RtcWebFragment page = (RtcWebFragment) activity.getSupportFragmentManager().findFragmentById(IdRes2.content);
        page.jsHandlers.get("chooseALPTFile").invoke("{}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Registered after the picker request is captured but before its result is delivered, so
        // the URI resolves when the activity queries it.
        Robolectric.setupContentProvider(Picker.class, "com.example.picker");
        Uri uri = Uri.parse("content://com.example.picker/annual-meeting.mp4");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();

        // The toast uses its own view, so the text is read from its content TextView.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.selmetix.android.rtc.R.id.content);
        assertEquals(activity.getString(StringResources.lib_live_alpt_pick_file_out_of_size), toast.getText().toString());
        Integer tasks = activity.getViewModel().getTaskCount().getValue();
        // A count never set stays null, so both null and 0 mean nothing was queued.
        assertTrue(tasks == null || tasks == 0);
    }
}
