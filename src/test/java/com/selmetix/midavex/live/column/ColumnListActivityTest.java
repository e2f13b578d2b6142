/*
 * Opens the column list as a web page's request would and checks what it shows from seeded column
 * and advert rows. Only picked columns appear, ordered from the highest hot-degree increment down.
 * The advert pager must be visible with one page for each advert of the matching type.
 */
package com.selmetix.midavex.live.column;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.column.api.data.ColumnListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.jsbridge.NativePage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubs.backend.BackendStandIn;

/** Opened from a web page (openNativePage 13): the column list shows the recommended columns, hottest first, under the banner of this language's adverts. */
@RunWith(RobolectricTestRunner.class)
public class ColumnListActivityTest {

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

    /**
     * Puts one column row keyed by its id. choice marks the column as picked, and hot becomes its
     * hotDegreeIncrement.
     */
    private static void column(BackendStandIn backend, int id, String title, boolean choice, long hot) {
        backend.table("column").put(String.valueOf(id), new JSONObject(true).fluentPut("pclColumnId", id).fluentPut("title", title)
                .fluentPut("choice", choice).fluentPut("hotDegreeIncrement", hot).fluentPut("liveNum", 3));
    }

    @Test
    public void listsTheRecommendedColumnsUnderTheAdverts() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("column").clear();
        backend.table("advert").clear();
        column(backend, 1, "Chips weekly", true, 10);
        column(backend, 2, "Oil daily", true, 50);
        // Column 3 has the highest hot value but is not picked, so its absence shows that the
        // choice filter applies and not just the ordering.
        column(backend, 3, "Not picked", false, 99);
        for (int id = 1; id <= 2; id++) {
            // Two adverts of type 10009 with sort 1 and 2 and an empty image URL. The pager is
            // expected to hold exactly these two.
            backend.table("advert").put("a" + id, new JSONObject(true).fluentPut("advertType", "10009").fluentPut("sort", id)
                    .fluentPut("adImgUrl", "").fluentPut("title", "Ad " + id));
        }
        // A row of another advert type, which the pager must not count.
        backend.table("advert").put("zh", new JSONObject(true).fluentPut("advertType", "9").fluentPut("sort", 3));

        ColumnListActivity activity = NativePage.open(ColumnListActivity.class, "{\"page\":13}");
        await(() -> activity.columns.size() == 2 && activity.adPager.getVisibility() == View.VISIBLE);
        List<String> titles = new ArrayList<>();
        for (ColumnListBean.ListBean column : activity.columns) {
            titles.add(column.title);
        }
        // Oil daily's 50 ranks above Chips weekly's 10.
        assertEquals(List.of("Oil daily", "Chips weekly"), titles);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(2, activity.adPager.getAdapter().getCount());
    }
}
