/*
 * Seeds exactly two speakers whose score order and name order disagree, opens the hot speakers
 * page as a web page's openNativePage call would, and reads the first row of the content
 * fragment's speaker adapter. Each ordering is awaited by polling the looper until the expected
 * name leads. It is then checked again, along with which sort tab is selected.
 */
package com.selmetix.midavex.live.analyst.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.jsbridge.NativePage;

import java.util.function.Supplier;

import app.core.feature.live.R;
import stubs.backend.BackendStandIn;

/** Opened from a web page (openNativePage 38): the hot speakers page lists the speakers by score, and its name tab reloads them by name. */
@RunWith(RobolectricTestRunner.class)
public class HotSpeakerListActivityTest {

    /**
     * Up to 300 rounds of 20 ms; it times out silently, so the asserts after it fail instead.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Gives an empty string while the adapter is empty, so polling keeps going instead of
     * throwing.
     */
    private static String first(HotSpeakerListActivity activity) {
        SpeakerListAdapter adapter = activity.getContentFragment().getSpeakerAdapter();
        return adapter.dataSize() == 0 ? "" : adapter.getItem(0).name;
    }

    @Test
    public void listsByScoreAndReordersByName() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Clearing first leaves only these two rows.
        backend.table("speaker").clear();
        backend.table("speaker").put("1", new JSONObject(true).fluentPut("speakerId", 1).fluentPut("name", "Zhao").fluentPut("score", 90));
        // Zhao leads by score, 90 against 10; Adams leads by name, A before Z.
        backend.table("speaker").put("2", new JSONObject(true).fluentPut("speakerId", 2).fluentPut("name", "Adams").fluentPut("score", 10));

        HotSpeakerListActivity activity = NativePage.open(HotSpeakerListActivity.class, "{\"page\":38}");
        await(() -> "Zhao".equals(first(activity)));
        assertEquals("Zhao", first(activity));
        // The hot tab starts selected.
        assertTrue(activity.findViewById(R.id.sort_hot).isSelected());

        activity.findViewById(R.id.sort_name).performClick();
        await(() -> "Adams".equals(first(activity)));
        assertEquals("Adams", first(activity));
        assertFalse(activity.findViewById(R.id.sort_hot).isSelected());
    }
}
