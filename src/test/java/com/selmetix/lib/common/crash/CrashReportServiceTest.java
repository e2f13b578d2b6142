/*
 * Drives one crash through the shared CrashHandler instance under Robolectric and drains the main
 * looper so the handler's exit dialog can be read. It then creates a new CrashReportService and
 * asks it for the crash zip. The first test also runs the service's upload step directly. It
 * checks that the backend's "dump" table gained a row named after that zip with a positive size,
 * and that the zip is then gone from disk. The backend is started once for the class, before
 * either test.
 */
package com.selmetix.lib.common.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import app.crash.handler.CrashHandler;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.android.rtc.R;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.backend.BackendStandIn;

/** A crash is written to rootDir/crash and zipped, the exit dialog shows, and the next start uploads the zip. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportServiceTest {

    /**
     * Static, so that one backend serves both tests in the class.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started in @BeforeClass, so the "dump" table read after the upload belongs to a backend
        // that is already running when the first test begins.
        backend = BackendStandIn.start();
    }

    @Test
    public void aCrashIsZippedShownAndUploaded() {
        // Reports external storage as mounted for this test, before the handler is given the
        // exception.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The handler is a static shared instance that outlives each test, so each test points its
        // context at this activity's application before handing it an exception.
        CrashHandler.instance.context = activity.getApplication();
        // Calls uncaughtException directly on the test thread instead of throwing, so the test
        // process keeps running and can inspect what the handler left behind.
        CrashHandler.instance.uncaughtException(Thread.currentThread(), new IllegalStateException("adapter out of sync"));
        // Runs the work that the handler posted to the main looper, such as showing the dialog, so
        // that it is visible to the lines that follow.
        shadowOf(Looper.getMainLooper()).idle();

        // Takes the most recently shown dialog; checking its rtc_tips_content text ties it to the
        // crash dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.lib_common_w3c_sorry_to_quit),
                ((TextView) dialog.findViewById(R.id.rtc_tips_content)).getText().toString());
        // A new service instance is created only after the crash, and its getCrashFile names the
        // zip the crash produced.
        CrashReportService service = Robolectric.buildService(CrashReportService.class).create().get();
        File zip = service.getCrashFile();
        assertTrue(zip.exists());

        // Runs the upload synchronously on the test thread with a null intent, so the backend
        // table can be read right after the call returns.
        service.onHandleIntent(null);
        // Finds the dump row whose fileName equals the zip's name; orElseThrow fails the test if
        // the upload left no such row.
        JSONObject dump = backend.table("dump").values().stream()
                .filter(row -> zip.getName().equals(row.getString("fileName"))).findFirst().orElseThrow();
        assertTrue(dump.getIntValue("size") > 0);
        assertFalse(zip.exists());
    }

    @Test
    public void aCrashWithoutAMessageIsZippedAndShownToo() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CrashHandler.instance.context = activity.getApplication();
        // A NullPointerException has no message, so getMessage is null, yet the crash is still
        // expected to show the dialog and leave a zip.
        CrashHandler.instance.uncaughtException(Thread.currentThread(), new NullPointerException());
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.lib_common_w3c_sorry_to_quit),
                ((TextView) dialog.findViewById(R.id.rtc_tips_content)).getText().toString());
        // This test stops before any upload, so only the zip's existence is checked.
        assertTrue(Robolectric.buildService(CrashReportService.class).create().get().getCrashFile().exists());
    }
}
