/*
 * Seeds the live table with three lives, two in state 2 and one in state 3. It starts
 * LiveAdvanceActivity on type 2 with frag_type 5 and expects the two state-2 titles, the later
 * start first. Typing a space-padded keyword and pressing the search action should narrow the list
 * to the one matching title and store the keyword trimmed. titles reads the fragment's adapter and
 * gives an empty list until the fragment has a view.
 */
package com.selmetix.midavex.live.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.live.api.LiveDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubs.backend.BackendStandIn;

/** The lives list under the state and category drop-down menu, searched by a typed keyword. */
@RunWith(RobolectricTestRunner.class)
public class LiveAdvanceActivityTest {

    /**
     * Polls up to 300 times, 20 ms apart, idling the main looper; on timeout it returns, and the
     * next assertion fails.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> titles(LiveAdvanceActivity activity) {
        List<String> titles = new ArrayList<>();
        // Returns an empty list before the fragment's view exists, so the await condition can run
        // early.
        if (activity.getFragment().getView() != null) {
            for (int i = 0; i < activity.getFragment().adapter.dataSize(); i++) {
                titles.add(((LiveDataBean) activity.getFragment().adapter.getItem(i)).title);
            }
        }
        return titles;
    }

    @Test
    public void listsTheLivesOfTheStateAndSearchesAKeyword() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Both tables are cleared so only the three seeded lives can show.
        backend.table("live").clear();
        backend.table("liveCategory").clear();
        String[][] lives = {{"1", "Chips outlook", "2"}, {"2", "Oil weekly", "2"}, {"3", "Chips recap", "3"}};
        for (String[] live : lives) {
            // The start day follows the id, so id 2 starts one day after id 1.
            backend.table("live").put(live[0], new JSONObject(true).fluentPut("liveId", Integer.parseInt(live[0]))
                    .fluentPut("title", live[1]).fluentPut("currentState", Integer.parseInt(live[2]))
                    .fluentPut("startTime", "2026-12-0" + live[0] + " 10:00:00"));
        }

        // state tab 2 (live now), the live list
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAdvanceActivity.class)
                .putExtra("type", 2).putExtra("frag_type", 5);
        LiveAdvanceActivity activity = Robolectric.buildActivity(LiveAdvanceActivity.class, intent).setup().get();
        await(() -> titles(activity).size() == 2);
        // Oil weekly comes first: same state as Chips outlook, with a later start.
        assertEquals(List.of("Oil weekly", "Chips outlook"), titles(activity));

        EditText box = activity.findViewById(com.selmetix.midavex.live.R.id.ed_search);
        // The padding checks trimming: the stored keyword must be "Chips". Chips recap is state 3,
        // so only Chips outlook should remain.
        box.setText(" Chips ");
        // IME_ACTION_SEARCH stands for the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> titles(activity).size() == 1);
        assertEquals(List.of("Chips outlook"), titles(activity));
        assertEquals("Chips", activity.keyword);
    }
}
