/*
 * Seeds favourite lives for the guest account, opens the favourites screen and reads titles from
 * the list fragment's adapter, in the order the list shows them. It then deletes one favourite,
 * pauses and resumes the activity, and checks that the list reloads with only the remaining live.
 * The category string is also checked.
 */
package com.selmetix.lib.active.favorite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.live.list.LiveDataBeansListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubs.backend.BackendStandIn;

/** The favourites list shows the account's favourite lives, and a return to the screen reloads it. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteListActivityTest {

    /**
     * Polls up to 300 rounds of 20 ms, idling the main looper, with no assertion. A timeout shows
     * up in the equality checks that follow.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads the adapter of the fragment tagged FAVORITE_FRAGMENT. If that fragment is missing, the
     * cast succeeds on null and the loop throws.
     */
    private static List<String> titles(FavoriteListActivity activity) {
        List<String> titles = new ArrayList<>();
        LiveDataBeansListFragment fragment = (LiveDataBeansListFragment)
                activity.getSupportFragmentManager().findFragmentByTag("FAVORITE_FRAGMENT");
        for (LiveDataBean bean : fragment.adapter.dataList) {
            titles.add(bean.title);
        }
        return titles;
    }

    /**
     * Writes both a live row and a favourite row keyed "guest/" plus the id. The live's start day
     * is built from the id, so a larger single-digit id starts later.
     */
    private static void favorite(BackendStandIn backend, int id, String title) {
        backend.table("live").put(String.valueOf(id), new JSONObject(true).fluentPut("liveId", id).fluentPut("title", title)
                .fluentPut("currentState", 3).fluentPut("startTime", "2026-12-0" + id + " 08:00:00"));
        backend.table("favorite").put("guest/" + id, new JSONObject(true).fluentPut("account", "guest").fluentPut("liveId", id));
    }

    @Test
    public void listsTheFavouritesAndReloadsOnReturn() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("favorite").clear();
        favorite(backend, 1, "Chip roadshow");
        favorite(backend, 2, "Oil roadshow");
        ActivityController<FavoriteListActivity> controller = Robolectric.buildActivity(FavoriteListActivity.class).setup();
        FavoriteListActivity activity = controller.get();
        await(() -> titles(activity).size() == 2);
        // The live with the later start is listed first.
        assertEquals(List.of("Oil roadshow", "Chip roadshow"), titles(activity));
        assertEquals("3C-My-Favorites", activity.getCategory());

        backend.table("favorite").remove("guest/2");
        // Pausing and resuming is the return to the screen, and it must drop the deleted
        // favourite.
        controller.pause().resume();
        await(() -> titles(activity).size() == 1);
        assertEquals(List.of("Chip roadshow"), titles(activity));
    }
}
