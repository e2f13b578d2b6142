/*
 * Opens a live room's report sheet and submits complaints under Robolectric. A submit with no
 * reason shows the label toast. The first reason with blank details shows the note toast and
 * writes nothing to liveComplain. Once details are given, the fragment leaves and one row is
 * stored with the room's id, type 0 and the text. BackendStandIn is started once for the class and
 * shared.
 */
package com.selmetix.lib.active.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.android.rtc.R;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Idles the main looper first so a toast posted by the click is shown before the latest one is
     * read.
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString();
    }

    /** A tap within 300 ms of the last one is dropped (ReportViewClickListener's ActionThrottle), as a user's taps are spaced. */
    private static void submit(View root) throws InterruptedException {
        Thread.sleep(300);
        root.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void aLiveComplaintWithoutItsDetailsStaysHereThenReachesTheServer() throws Exception {
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7701, "Report desk", 20, 1);
        // the room's more sheet, its report entry
        activity.findViewById(R.id.room_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.sheet_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found among the activity's fragments by type; get throws if the report
        // entry did not add it.
        ReportFragment fragment = (ReportFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(ReportFragment.class::isInstance).findFirst().get();
        View root = fragment.requireView();

        submit(root);
        // No reason is chosen yet, so the submit stops with the live_report_label text.
        assertEquals(activity.getString(R.string.live_report_label), toast());
        // the first reason needs a description
        ((RadioButton) root.findViewById(R.id.rbOne)).setChecked(true);
        ((EditText) root.findViewById(R.id.etDetails)).setText("  ");
        // Details made only of whitespace count as none for the first reason.
        submit(root);
        assertEquals(activity.getString(R.string.live_report_input_note), toast());
        Map<String, JSONObject> complaints = backend.table("liveComplain");
        assertTrue(complaints.isEmpty());

        ((EditText) root.findViewById(R.id.etDetails)).setText("Advertising instead of the talk");
        submit(root);
        // Polls up to 200 times at 20 ms, about 4 s, until the sheet is removed after the server's
        // answer.
        for (int i = 0; i < 200 && fragment.isAdded(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(fragment.isAdded());
        assertEquals(activity.getString(R.string.live_report_success_note), toast());
        JSONObject complaint = complaints.values().iterator().next();
        assertEquals(7701, complaint.getIntValue("liveId"));
        // The first reason, rbOne, is stored as type 0.
        assertEquals(0, complaint.getIntValue("type"));
        assertEquals("Advertising instead of the talk", complaint.getString("description"));
        W3CLiveDetailActivityTest.close(activity);
    }
}
