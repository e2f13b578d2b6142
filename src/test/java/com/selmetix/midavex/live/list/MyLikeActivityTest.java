/*
 * Seeds three lives, two of them liked by "guest", opens the likes page through the web bridge and
 * reads the titles from the list fragment's adapter. It checks that only the liked lives appear
 * and that the newer one comes first.
 */
package com.selmetix.midavex.live.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.live.api.LiveDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.jsbridge.NativePage;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStandIn;

/** Opened from a web page (openNativePage 4): my likes: the page lists the lives that this account liked, latest first, and none of the others. */
@RunWith(RobolectricTestRunner.class)
public class MyLikeActivityTest {

    /**
     * Each call puts one live row keyed by its id and, when liked is true, a like row for "guest"
     * under the same key.
     */
    private static void live(BackendStandIn backend, int id, String title, boolean liked) {
        JSONObject row = new JSONObject();
        row.put("liveId", id);
        row.put("title", title);
        // The day is "0" followed by the id, so only ids from 1 to 9 give a two-digit day; a
        // larger id breaks the format.
        row.put("startTime", "2026-11-0" + id + " 08:00:00");
        backend.table("live").put(String.valueOf(id), row);
        if (liked) {
            backend.table("like").put(String.valueOf(id), new JSONObject().fluentPut("account", "guest").fluentPut("liveId", id));
        }
    }

    @Test
    public void listsTheLikedLives() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Only the live table is cleared before seeding.
        backend.table("live").clear();
        live(backend, 1, "Older liked", true);
        // Live 2 gets no like row, so it must not show up even though it exists.
        live(backend, 2, "Not liked", false);
        live(backend, 3, "Newer liked", true);

        MyLikeActivity activity = NativePage.open(MyLikeActivity.class, "{\"page\":4}");
        List<String> titles = new ArrayList<>();
        // The loop stops on the first pass that collects anything, and it takes the adapter's
        // whole list in that pass; it gives up after about six seconds.
        for (int i = 0; i < 300 && titles.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Reading the adapter before the fragment is added would touch a list that has not
            // been built yet.
            if (activity.getFragment().isAdded()) {
                for (LiveDataBean bean : activity.getFragment().adapter.dataList) {
                    titles.add(bean.title);
                }
            }
        }
        // Live 3 has the later start time, so it comes before live 1.
        assertEquals(List.of("Newer liked", "Older liked"), titles);
    }
}
