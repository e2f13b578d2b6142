/*
 * Opens a replay whose backend digest holds two items, asks the room's handle to show the
 * ai_summary tab, and checks the list rows. The loop searches the child fragments of every
 * top-level fragment for the LiveAiSummaryFragment, since the tab is nested and may not exist yet.
 * Each round it lays the list out, until the list has two rows or 500 rounds have passed.
 */
package com.selmetix.midavex.live.room.ui.bottom.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.module.live.R;
import stubs.backend.BackendStandIn;

/** The room's AI digest tab: a replay's digest sections, numbered, each with its time range. */
@RunWith(RobolectricTestRunner.class)
public class LiveAiSummaryFragmentTest {

    @Test
    public void aViewerOfAReplayOpensTheAiDigestAndSeesItsItems() throws Exception {
        BackendStandIn.start().table("digest").put("7411", JSONObject.parseObject("{digestStatus:2,digestItems:["
                + "{subTitle:'Spreads',text:'Spreads widened',time:'00:01:05'},{subTitle:'Defaults',text:'Defaults rose',time:'00:10:00'}]}"));
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7411, "Credit digest", 20, 1, ",currentState:3");

        // the tab the room's navigation asks for by its name
        activity.getLiveHandle().showToast("ai_summary");
        ListView list = null;
        // list stays null until both the tab and its view exist.
        for (int i = 0; i < 500 && (list == null || list.getChildCount() < 2); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            LiveAiSummaryFragment tab = (LiveAiSummaryFragment) activity.getSupportFragmentManager().getFragments().stream()
                    .flatMap(f -> f.getChildFragmentManager().getFragments().stream()).filter(LiveAiSummaryFragment.class::isInstance)
                    .findFirst().orElse(null);
            list = tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.ai_summary_list);
            // A ListView creates its child rows only on layout, so the list is laid out at 1080 by
            // 1920 each round.
            if (list != null) list.layout(0, 0, 1080, 1920);
        }

        assertEquals(2, list.getChildCount());
        String title = ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString();
        // Accepts either a Roman numeral with a dot or the Chinese numbering form before the sub
        // title of the second item.
        assertTrue(title, title.matches("(II\\. |二、)Defaults"));
        // The first item's range runs from its own time to the next item's time, 00:01:05 to
        // 00:10:00, and its text is indented by an ideographic space.
        assertEquals("\u3000Spreads widened[00:01:05-00:10:00]",
                ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
        W3CLiveDetailActivityTest.close(activity);
    }
}
