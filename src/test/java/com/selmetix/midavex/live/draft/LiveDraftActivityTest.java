package com.selmetix.midavex.live.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.live.nav.R;
import stubs.backend.BackendStandIn;

/** The drafts list: it loads the account's drafts, deletes one after the confirmation, and returns the picked one. */
@RunWith(RobolectricTestRunner.class)
public class LiveDraftActivityTest {

    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper each time so posted work runs; on
     * timeout it just returns, and the next assertion fails instead.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Stores one row under its id as a string key; only the state tells a draft (3) from a held
     * live (1).
     */
    private static void draft(Map<String, JSONObject> lives, int id, String title, int state) {
        JSONObject row = new JSONObject();
        row.put("liveId", id);
        row.put("title", title);
        row.put("startTime", "2026-12-20 08:00:00");
        row.put("liveState", state);
        row.put("account", "guest");
        lives.put(String.valueOf(id), row);
    }

    @Test
    public void deletesOneDraftAndReturnsThePickedOne() throws Exception {
        Map<String, JSONObject> lives = BackendStandIn.start().table("myLive");
        draft(lives, 7, "Q3 results", 3);
        draft(lives, 8, "Chip outlook", 3);
        draft(lives, 9, "Held already", 1);
        LiveDraftActivity activity = Robolectric.buildActivity(LiveDraftActivity.class).setup().get();
        // Two, not three: the state-1 row is left out.
        waitFor(() -> activity.getAdapter().getItemCount() == 2);
        RecyclerView list = activity.findViewById(R.id.list);
        // Without a measure and layout pass the RecyclerView has no child views, so it gets a
        // 480x800 pass before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Child 0 is expected to be draft 8, since key "8" is the one asserted gone; rtc_tips_pos
        // is the dialog button that goes ahead with the delete.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rtc_tips_pos).performClick();
        waitFor(() -> activity.getAdapter().getItemCount() == 1);
        assertFalse(lives.containsKey("8"));

        // Laid out again because the adapter changed after the delete; the one row left is draft
        // 7.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, JSONObject.parseObject(shadowOf(activity).getResultIntent().getStringExtra("draft")).getIntValue("id"));
    }
}
