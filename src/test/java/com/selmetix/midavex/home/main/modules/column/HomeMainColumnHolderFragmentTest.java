/*
 * Seeds two columns and one guest subscription in BackendStandIn, shows
 * HomeMainColumnHolderFragment in a bare FragmentActivity and compares the visible titles, joined
 * with semicolons, against an expected string. The list loads asynchronously, so await polls until
 * the titles match, first for all columns and then after the subscribed-only filter is clicked.
 */
package com.selmetix.midavex.home.main.modules.column;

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

/** The home page's column tab lists the backend's columns and, with the filter on, only the subscribed ones. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainColumnHolderFragmentTest {

    private static void column(BackendStandIn backend, int id, String title, long degree) {
        JSONObject row = new JSONObject();
        row.put("pclColumnId", id);
        row.put("title", title);
        row.put("hotDegreeIncrement", degree);
        backend.table("column").put(String.valueOf(id), row);
    }

    /**
     * Lays the list out at 1080x4000 and joins the title of each child that has the title view
     * with ';'; children without it add nothing, so "Energy;Macro;" means exactly those two rows
     * in that order.
     */
    private static String titles(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_column_text_title);
            if (title != null) {
                titles.append(title.getText()).append(';');
            }
        }
        return titles.toString();
    }

    /**
     * Polls up to 200 times at 20 ms until the titles match, then returns the last read so a
     * failing assert shows what was seen.
     */
    private static String await(RecyclerView list, String expected) throws InterruptedException {
        for (int i = 0; i < 200 && !expected.equals(titles(list)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return titles(list);
    }

    @Test
    public void listsTheBackendsColumnsAndFiltersTheSubscribedOnes() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // other classes' columns and subscriptions
        backend.table("column").clear();
        backend.table("subscription").clear();
        column(backend, 1, "Macro", 10);
        column(backend, 2, "Energy", 40);
        JSONObject subscription = new JSONObject();
        subscription.put("kind", "column");
        subscription.put("account", "guest");
        subscription.put("pclColumnId", 1);
        // The subscription names column 1 through pclColumnId for the guest account.
        backend.table("subscription").put("column-1", subscription);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeMainColumnHolderFragment()).commitNow();
        // Draining the looper runs the work the fragment posted while being added.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = ((W3CSimpleRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
        // Energy, with hotDegreeIncrement 40 against 10, comes first.
        assertEquals("Energy;Macro;", await(list, "Energy;Macro;"));

        activity.findViewById(R.id.check_filter_only_subscribed).performClick();
        // With the filter on, only Macro, the subscribed column 1, stays.
        assertEquals("Macro;", await(list, "Macro;"));
    }
}
