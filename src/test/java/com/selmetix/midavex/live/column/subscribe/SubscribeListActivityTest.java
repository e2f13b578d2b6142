/*
 * Seeds three columns, guest subscriptions to two of them, and a guest anchor follow, then opens
 * the subscriptions page through NativePage. It checks that the list holds just the two subscribed
 * columns. It then clicks the first row's cancel and checks both the remaining list and the
 * backend's subscription table.
 */
package com.selmetix.midavex.live.column.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.jsbridge.NativePage;

import java.util.function.Supplier;

import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;

/** Opened from a web page (openNativePage 12): my subscriptions list the subscribed columns; a row's cancel unsubscribes on the server and takes the row out. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeListActivityTest {

    /**
     * Polls up to 300 times, each time a 20 ms sleep followed by a main-looper idle. It returns
     * without failing.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheSubscribedColumnsAndCancelsOne() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("column").clear();
        backend.table("subscription").clear();
        for (int id = 1; id <= 3; id++) {
            backend.table("column").put(String.valueOf(id), new JSONObject(true).fluentPut("pclColumnId", id).fluentPut("title", "Column " + id));
        }
        // Subscription rows are keyed account/kind/id and store the column id as text.
        for (int id = 1; id <= 2; id++) {
            backend.table("subscription").put("guest/column/" + id, new JSONObject(true).fluentPut("kind", "column")
                    .fluentPut("account", "guest").fluentPut("pclColumnId", String.valueOf(id)));
        }
        // the account also follows an anchor: not a column
        backend.table("subscription").put("guest/anchor/7", new JSONObject(true).fluentPut("kind", "anchor").fluentPut("account", "guest").fluentPut("anchorId", 7));
        SubscribeListActivity activity = NativePage.open(SubscribeListActivity.class, "{\"page\":12}");
        // Two items: column 3 has no subscription, and the anchor row is of another kind.
        await(() -> activity.adapter.getItemCount() == 2);
        assertEquals("Column 1", activity.adapter.items.get(0).title);

        // activity.recyclerView wraps the RecyclerView itself, which is found by the
        // smt_recyclerView id.
        RecyclerView rows = activity.recyclerView.findViewById(com.selmetix.lib.pui.R.id.smt_recyclerView);
        // No view holders exist before a layout pass, and findViewHolderForAdapterPosition would
        // then return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes2.item_subscribe_btn_del).performClick();
        await(() -> activity.adapter.getItemCount() == 1);
        assertEquals("Column 2", activity.adapter.items.get(0).title);
        // The cancel removed the server's row, not only the list item.
        assertFalse(backend.table("subscription").containsKey("guest/column/1"));
    }
}
