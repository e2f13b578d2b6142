package com.selmetix.midavex.live.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.audit.LiveAuditDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.nav.IdRes2;
import app.main.module.live.R;
import app.web.callback.WebChromeListener;
import stubs.backend.BackendStandIn;

/** Editing a live from its room: the host's edit button opens the audit detail while the live is in audit, else the "liveEdit" H5 page. */
@RunWith(RobolectricTestRunner.class)
public class LiveEditActivityTest {

    /**
     * The button sits in the live_summary child fragment of the live_detail_content fragment, and
     * it is polled until shown before it is clicked.
     */
    private static Intent clickEdit(W3CLiveDetailActivity room) throws InterruptedException {
        View edit = room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content)
                .getChildFragmentManager().findFragmentById(R.id.live_summary).requireView().findViewById(R.id.bottomBtn);
        for (int i = 0; i < 500 && !edit.isShown(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(edit.isShown());
        // what the room started before
        while (shadowOf(room).getNextStartedActivity() != null) {
        }
        edit.performClick();
        Intent next = null;
        // Polls until an intent with a component appears, overwriting any without one; after 500
        // rounds it returns whatever it last read, possibly null.
        for (int i = 0; i < 500 && (next == null || next.getComponent() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(room).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void theHostsEditButtonOpensTheAuditDetailOrTheEditPage() throws Exception {
        JSONObject audit = JSONObject.parseObject("{liveId:7442,title:'Chip outlook',auditStatus:10,account:'auditor-7442'}");
        BackendStandIn.start().table("audit").put("7442", audit);
        // its host is the account that open() signs in
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7442, "Chip outlook", 20, 1, ",hostId:" + new rtc.api.data.login.Info().id);

        Intent detail = clickEdit(room);
        assertEquals(LiveAuditDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7442, detail.getIntExtra("liveId", 0));

        // Changed in place on the object already put into the table, so the next click is expected
        // to see status 20.
        audit.put("auditStatus", 20);
        Intent edit = clickEdit(room);
        assertEquals(LiveEditActivity.class.getName(), edit.getComponent().getClassName());
        LiveEditActivity page = Robolectric.buildActivity(LiveEditActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(((WebChromeListener) page.getSupportFragmentManager().findFragmentById(IdRes2.content)).getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("liveEdit") && url.contains("&liveId=7442"));
        // Closes the room and removes the audit row so later tests start without them; this is
        // skipped if an earlier assertion fails.
        W3CLiveDetailActivityTest.close(room);
        BackendStandIn.start().table("audit").remove("7442");
    }
}
