/*
 * Confirms a scan-to-authorize code twice against BackendStandIn's scanAuth table. The confirm
 * helper builds ScanAuthActivity with authCode and client extras, clicks its button and waits for
 * a toast. The first confirm of c-42 toasts success, finishes and stores one row with both values.
 * The second toasts a refusal, stays open and adds no row.
 */
package com.selmetix.lib.active.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.android.rtc.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStandIn;

/** Scan-to-authorize: the scanned code's parameters are confirmed once; a second confirmation is refused. */
@RunWith(RobolectricTestRunner.class)
public class ScanAuthActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Returns the activity once a toast appears or about 4 s have passed (200 polls of 20 ms),
     * idling the main looper on each poll.
     */
    private static ScanAuthActivity confirm(String code) throws InterruptedException {
        Intent intent = new Intent().putExtra("authCode", code).putExtra("client", "pc");
        ActivityController<ScanAuthActivity> controller = Robolectric.buildActivity(ScanAuthActivity.class, intent).setup();
        ScanAuthActivity activity = controller.get();
        // Clears earlier toasts so the wait below stops only on this confirm's toast, not on the
        // previous one.
        ShadowToast.reset();
        activity.findViewById(R.id.activity_scan_auth_btn).performClick();
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void aScannedCodeIsAuthorizedOnceByTheSignedInAccount() throws Exception {
        ScanAuthActivity activity = confirm("c-42");
        assertEquals(activity.getString(R.string.lib_active_scan_auth_verify_success), toast());
        assertTrue(activity.isFinishing());
        JSONObject row = backend.table("scanAuth").values().iterator().next();
        assertEquals("c-42", row.getString("authCode"));
        assertEquals("pc", row.getString("client"));

        ScanAuthActivity again = confirm("c-42");
        assertEquals("already authorized", toast());
        assertFalse(again.isFinishing());
        // Still one row, so the second confirm stored nothing.
        assertEquals(1, backend.table("scanAuth").size());
    }
}
