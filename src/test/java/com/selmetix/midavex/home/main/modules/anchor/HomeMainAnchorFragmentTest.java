/*
 * Seeds anchors and a follow in BackendStandIn, adds HomeMainAnchorFragment to a bare
 * FragmentActivity and reads names from its recycler view. The rows load asynchronously, so the
 * helpers poll by sleeping and draining the main looper, and each read lays the list out again so
 * view holders exist. The test checks the default order and the followed mark, then picks an
 * option and waits for the order to change.
 */
package com.selmetix.midavex.home.main.modules.anchor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.feature.home.R;
import stubs.backend.BackendStandIn;

/** The home page's anchor tab lists the backend's anchors, hottest first, the followed ones marked, and re-sorts on an option. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainAnchorFragmentTest {

    private static void anchor(BackendStandIn backend, int id, String name, long degree, int subscribers) {
        JSONObject row = new JSONObject();
        row.put("anchorId", id);
        row.put("displayName", name);
        row.put("hotDegreeIncrement", degree);
        row.put("subscribeNum", subscribers);
        // The publish time is built from the id, so the id must be one digit for a valid date: id
        // 2 gives day 02.
        row.put("latestPublishTime", "2026-12-0" + id + " 08:00:00");
        backend.table("anchor").put(String.valueOf(id), row);
    }

    private static String nameAt(RecyclerView list, int position) {
        list.measure(0, 0);
        // A 4000 px tall layout makes room for every row the test reads.
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.anchor_name)).getText().toString();
    }

    private static void awaitRows(RecyclerView list, int rows) throws InterruptedException {
        // Up to 200 rounds of 20 ms, about four seconds; on timeout it returns quietly and the
        // asserts that follow fail.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < rows; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheBackendsAnchorsInTheChosenOrder() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        anchor(backend, 1, "Quiet", 5, 90);
        anchor(backend, 2, "Trending", 50, 10);
        // The key guest/anchor/2 marks anchor 2 as followed by the guest account.
        backend.table("subscription").put("guest/anchor/2", new JSONObject().fluentPut("kind", "anchor").fluentPut("account", "guest"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeMainAnchorFragment()).commitNow();

        RecyclerView list = ((W3CSimpleRecyclerView) activity.findViewById(R.id.anchor_list)).getRecyclerView();
        awaitRows(list, 2);
        // Trending, with hotDegreeIncrement 50 against 5, leads the default order.
        assertEquals("Trending", nameAt(list, 0));
        assertEquals("Quiet", nameAt(list, 1));
        // the anchor that this account follows shows as followed
        assertEquals(activity.getString(R.string.anchor_followed),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.anchor_follow)).getText().toString());
        // The backend's tables are shared with other tests, so the follow is taken out once
        // checked.
        backend.table("subscription").remove("guest/anchor/2");

        // The option tagged 1 orders the list so that Quiet leads; the loop waits for that reload.
        activity.findViewById(R.id.options).findViewWithTag(1).performClick();
        for (int i = 0; i < 200 && !"Quiet".equals(nameAt(list, 0)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Quiet", nameAt(list, 0));
    }
}
