/*
 * Fills the audit table with two rows for the guest account, opens the list as page 39 of
 * openNativePage, and waits until the adapter holds both. The list is measured and laid out by
 * hand so the RecyclerView builds row views to read. Clicking the unseen row hides its dot at once
 * and starts the audit detail, whose web fragment loads an H5 url with the live id. The click
 * later sets isView on the backend row, which is polled for.
 */
package com.selmetix.midavex.live.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.nav.R;
import app.web.callback.WebChromeListener;
import stubs.backend.BackendStandIn;

/** The audit list: the account's lives to audit load with their states, and opening an unseen one marks it seen and shows its H5 audit detail. */
@RunWith(RobolectricTestRunner.class)
public class LiveAuditListActivityTest {

    /**
     * Polls up to 500 rounds of 10 ms and does not fail on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each row gets the same start time and the guest account; the table key is the liveId as
     * text, so a repeated id replaces the row.
     */
    private static void audit(Map<String, JSONObject> audits, int liveId, String title, int status) {
        JSONObject row = new JSONObject();
        row.put("liveId", liveId);
        row.put("title", title);
        row.put("startTime", "2026-12-20 08:00:00");
        row.put("auditStatus", status);
        row.put("account", "guest");
        audits.put(String.valueOf(liveId), row);
    }

    @Test
    public void listsAuditsAndMarksTheOpenedOneSeen() throws Exception {
        Map<String, JSONObject> audits = BackendStandIn.start().table("audit");
        audit(audits, 21, "Fund review", 10);
        audit(audits, 22, "Bond outlook", 20);
        // the audit list entry of the app's pages (openNativePage 39)
        LiveAuditListActivity activity = app.jsbridge.NativePage.open(LiveAuditListActivity.class, "{\"page\":39}");
        waitFor(() -> activity.getAdapter().getItemCount() == 2);
        View list = activity.findViewById(R.id.audit_list);
        // Without a measure and layout pass, the RecyclerView has no child views and getChildAt
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView rows = list.findViewById(R.id.smt_recyclerView);

        // Bond outlook, status 20, comes first and shows the pass text.
        View passed = rows.getChildAt(0);
        assertEquals("Bond outlook", ((TextView) passed.findViewById(R.id.name)).getText().toString());
        assertEquals(activity.getString(R.string.lib_live_audit_status_pass), ((TextView) passed.findViewById(R.id.status)).getText().toString());
        // Fund review, status 10, comes second and still shows the unseen dot.
        View todo = rows.getChildAt(1);
        assertEquals(View.VISIBLE, todo.findViewById(R.id.dot).getVisibility());
        todo.performClick();
        // The dot goes away on the click itself, before the backend is updated.
        assertEquals(View.GONE, todo.findViewById(R.id.dot).getVisibility());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveAuditDetailActivity.class.getName(), detail.getComponent().getClassName());
        LiveAuditDetailActivity page = Robolectric.buildActivity(LiveAuditDetailActivity.class, detail).setup().get();
        // The detail page's content fragment is a WebChromeListener, and its web view holds the
        // loaded url.
        String url = shadowOf(((WebChromeListener) page.getSupportFragmentManager().findFragmentById(R.id.content)).getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("liveCheck") && url.contains("&liveId=21"));
        // isView is written to the backend row asynchronously, so it is awaited.
        waitFor(() -> audits.get("21").getBooleanValue("isView"));
        assertTrue(audits.get("21").getBooleanValue("isView"));
    }
}
