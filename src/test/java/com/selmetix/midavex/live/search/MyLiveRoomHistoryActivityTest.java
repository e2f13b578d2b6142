package com.selmetix.midavex.live.search;

import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.live.list.LiveDataBeansListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.jsbridge.NativePage;
import app.res.IdRes;
import stubs.backend.BackendStandIn;

/** The history of the account's lives (a page's openNativePage 19): its joined lives of state 2, latest first. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveRoomHistoryActivityTest {

    @Test
    public void listsTheAccountsJoinedLivesOfTheHistoryState() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("joined").clear();
        // Each row is {liveId, currentState, day of the start time}. Only 8201 (day 1) and 8202
        // (day 3) have state 2, so the expected order is 8202, then 8201.
        int[][] lives = {{8201, 2, 1}, {8202, 2, 3}, {8203, 1, 2}, {8204, 3, 4}};
        for (int[] live : lives) {
            backend.table("live").put("" + live[0], new JSONObject(true).fluentPut("liveId", live[0])
                    .fluentPut("title", "Watched " + live[0]).fluentPut("currentState", live[1])
                    .fluentPut("startTime", "2026-10-0" + live[2] + " 10:00:00"));
            backend.table("joined").put("guest/" + live[0], new JSONObject(true).fluentPut("account", "guest").fluentPut("liveId", live[0]));
        }
        // Another account's join of 8201 must not add a second 8201 row.
        backend.table("joined").put("carol/8201", new JSONObject(true).fluentPut("account", "carol").fluentPut("liveId", 8201));

        MyLiveRoomHistoryActivity activity = NativePage.open(MyLiveRoomHistoryActivity.class, "{\"page\":19}");
        LiveDataBeansListFragment list = (LiveDataBeansListFragment) activity.getSupportFragmentManager().findFragmentById(IdRes.content);
        await(() -> list.adapter.dataSize() == 2);
        assertEquals(2, list.adapter.dataSize());
        assertEquals("Watched 8202", ((LiveDataBean) list.adapter.getItem(0)).title);
        assertEquals("Watched 8201", ((LiveDataBean) list.adapter.getItem(1)).title);
        activity.finish();
    }
}
