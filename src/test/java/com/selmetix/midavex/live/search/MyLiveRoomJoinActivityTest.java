/*
 * Checks the joined-lives page, opened from a plain activity through the peer navigator. It must
 * show the guest account's joined lives that have not ended, latest start first, and load the next
 * page when scrolled to the end. The first page holds 20 of the 25 seeded lives; scrolling to the
 * last row brings the other 5, after which no loading row remains.
 */
package com.selmetix.midavex.live.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.live.list.LiveDataBeansListFragment;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.NavigatorProvider;
import app.res.IdRes;
import stubs.backend.BackendStandIn;

/** The upcoming lives the account will join, latest first, 20 a page: the end of the list loads the rest. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveRoomJoinActivityTest {

    /**
     * Polls up to 300 times, sleeping 20 ms and running the main looper's queued work each time,
     * so backend answers posted to the main thread get delivered. It returns quietly on timeout
     * and leaves the failure to the assertion after it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheJoinedLivesAndLoadsTheNextPageAtTheEnd() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("joined").clear();
        // Start days run from 01 to 25 along with the id, so latest first puts Joined 25 at row 0
        // and Joined 1 at row 24.
        for (int id = 1; id <= 25; id++) {
            backend.table("live").put("" + (8100 + id), new JSONObject(true).fluentPut("liveId", 8100 + id)
                    .fluentPut("title", "Joined " + id).fluentPut("currentState", 1)
                    .fluentPut("startTime", String.format("2026-11-%02d 10:00:00", id)));
            backend.table("joined").put("guest/" + id, new JSONObject(true).fluentPut("account", "guest").fluentPut("liveId", 8100 + id));
        }
        // another account's, and a joined live that has ended, stay out
        backend.table("joined").put("carol/1", new JSONObject(true).fluentPut("account", "carol").fluentPut("liveId", 8101));
        backend.table("live").put("8126", new JSONObject(true).fluentPut("liveId", 8126).fluentPut("title", "Ended")
                .fluentPut("currentState", 3).fluentPut("startTime", "2026-11-30 10:00:00"));
        backend.table("joined").put("guest/26", new JSONObject(true).fluentPut("account", "guest").fluentPut("liveId", 8126));

        // as the mine page's entry opens it
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openMyLiveRoomJoin(mine);
        // The navigator's intent is recorded on the mine activity, and the page is built from that
        // recorded intent so it gets the same extras.
        MyLiveRoomJoinActivity activity = Robolectric.buildActivity(MyLiveRoomJoinActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        LiveDataBeansListFragment list = (LiveDataBeansListFragment) activity.getSupportFragmentManager().findFragmentById(IdRes.content);
        await(() -> list.adapter.dataSize() == 20);
        assertEquals("Joined 25", ((LiveDataBean) list.adapter.getItem(0)).title);

        RecyclerView rows = list.recyclerView;
        // Robolectric lays nothing out on its own. Each try scrolls to the last adapter item, then
        // measures and lays out the list so the end row is bound and the next page is asked for,
        // with up to three tries.
        for (int i = 0; i < 3 && list.adapter.dataSize() < 25; i++) {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            rows.measure(480, 800);
            rows.layout(0, 0, 480, 800);
            await(() -> list.adapter.dataSize() == 25);
        }
        assertEquals(25, list.adapter.dataSize());
        assertEquals("Joined 1", ((LiveDataBean) list.adapter.getItem(24)).title);
        // the last page came: the loading row is gone
        assertEquals(25, rows.getAdapter().getItemCount());
    }
}
