package com.selmetix.midavex.live.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.live.list.LiveDataBeansListFragment;
import com.selmetix.lib.pui.R;
import com.selmetix.lib.pui.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.jsbridge.NativePage;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;

/** Opened from a web page (openNativePage 5): the footprints list shows the lives the account watched; clearing it, once confirmed, empties it on the server and on screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFootPrintActivityTest {

    /**
     * Polls at most 300 times with a 20 ms sleep, about six seconds in all. The sleep lets
     * background requests progress, and idling the main looper runs the callbacks they post. A
     * timeout returns quietly, so the assertion after the call is what reports the failure.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> titles(MyFootPrintActivity activity) {
        List<String> titles = new ArrayList<>();
        // The list fragment sits in the activity's content container and may not be attached yet.
        LiveDataBeansListFragment fragment = (LiveDataBeansListFragment) activity.getSupportFragmentManager().findFragmentById(IdRes2.content);
        // Before the fragment or its adapter exists this returns an empty list rather than
        // throwing, so a polling condition simply stays false.
        if (fragment != null && fragment.adapter != null) {
            for (LiveDataBean bean : fragment.adapter.dataList) {
                titles.add(bean.title);
            }
        }
        return titles;
    }

    @Test
    public void listsTheWatchedLivesAndClearsThemOnceConfirmed() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Only the footprint table is cleared, so the awaited count of two comes from the rows put
        // below.
        backend.table("footprint").clear();
        // Ids 11 and 12 give each live a start time built from its id, so live 12 starts a day
        // after live 11.
        for (int id = 11; id <= 12; id++) {
            backend.table("live").put(String.valueOf(id), new JSONObject(true).fluentPut("liveId", id).fluentPut("title", "Live " + id)
                    .fluentPut("currentState", 3).fluentPut("startTime", "2026-11-" + id + " 08:00:00"));
            // Footprint rows are keyed by account, a slash and the live id, here "guest/11" and
            // "guest/12".
            backend.table("footprint").put("guest/" + id, new JSONObject(true).fluentPut("account", "guest").fluentPut("liveId", id));
        }
        // Page 5 is the footprints page; the JSON is the same argument a web page would pass.
        MyFootPrintActivity activity = NativePage.open(MyFootPrintActivity.class, "{\"page\":5}");
        await(() -> titles(activity).size() == 2);
        // The later live, 12, is expected first.
        assertEquals(List.of("Live 12", "Live 11"), titles(activity));

        ((TitleBar) activity.findViewById(IdRes2.titleBar)).rightBtn2.performClick();
        // The click above opens a confirm dialog; its right button confirms, and only then is the
        // clear sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn_text).performClick();
        // Waiting for both conditions together keeps the test from passing while the server is
        // emptied but the screen still lists rows, or the reverse.
        await(() -> backend.table("footprint").isEmpty() && titles(activity).isEmpty());
        assertEquals(0, backend.table("footprint").size());
        assertEquals(List.of(), titles(activity));
    }
}
