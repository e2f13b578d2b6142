/*
 * Opens a column page the way a COLUMNDETAIL deep link does and checks it against seeded backend
 * rows. The checks cover the header's name, the first page of the column's lives, subscribing, and
 * the title bar's share sheet leading to the poster sheet. The activity is built from the intent
 * the router started, and every asynchronous step is awaited by polling the main looper.
 */
package com.selmetix.midavex.live.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.selmetix.lib.active.share.SimpleShareSheet;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.midavex.live.column.share.ColumnPosterShareSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import app.dispatch.UriRouter;
import app.live.nav.IdRes2;
import app.site.config.SiteConfig;
import com.selmetix.midavex.live.R;
import stubs.backend.BackendStandIn;

/** A column's page: its detail, its lives ten a page, subscribing to it, and its share sheet's poster. */
@RunWith(RobolectricTestRunner.class)
public class ColumnDetailActivityRefactorTest {

    /**
     * Up to 300 passes, each a 20 ms sleep followed by idling the main looper. It returns without
     * failing when the condition never holds.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheColumnItsLivesSubscribesAndSharesItsPoster() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Emptying the three tables first makes the counts and the subscription check depend only
        // on the rows put here.
        backend.table("column").clear();
        backend.table("live").clear();
        backend.table("subscription").clear();
        // new JSONObject(true) keeps members in insertion order.
        backend.table("column").put("5", new JSONObject(true).fluentPut("pclColumnId", 5).fluentPut("title", "Chips weekly")
                .fluentPut("displayName", "Anchor A").fluentPut("introduction", "Every Monday")
                .fluentPut("pclColumnShareUrl", "https://share.example/column/5"));
        // Twelve lives of column 5, each starting on a later day than the one before. That is more
        // than one page of ten, so only ten reach the first page.
        for (int id = 1; id <= 12; id++) {
            backend.table("live").put(String.valueOf(id), new JSONObject(true).fluentPut("liveId", id).fluentPut("title", "Live " + id)
                    .fluentPut("pclColumnId", 5).fluentPut("startTime", String.format("2026-12-%02d 10:00:00", id)));
        }
        // A live of another column, which must not appear in column 5's list.
        backend.table("live").put("99", new JSONObject(true).fluentPut("liveId", 99).fluentPut("pclColumnId", 6)
                .fluentPut("startTime", "2026-12-30 10:00:00"));

        // opened as a COLUMNDETAIL deep link opens it: UriRouter, then the startup's live navigator
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // jump returns true when the router handled the URL. The activity it started is read back
        // with getNextStartedActivity and built from that intent.
        assertTrue(UriRouter.INSTANCE.jump(SiteConfig.getEnvBaseUrl() + "/app?type=COLUMNDETAIL&columnId=5", from));
        ColumnDetailActivityRefactor activity = Robolectric.buildActivity(ColumnDetailActivityRefactor.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView name = activity.getTopView().findViewById(R.id.column_name);
        await(() -> activity.getAdapter().dataSize() == 10 && "Chips weekly".contentEquals(name.getText()));
        assertEquals(10, activity.getAdapter().dataSize());
        // The newest start comes first: of the twelve lives, Live 12 heads the page and Live 3
        // ends it.
        assertEquals("Live 12", activity.getAdapter().getItem(0).title);
        assertEquals("Chips weekly", name.getText().toString());

        TextView subscribe = activity.getTopView().findViewById(R.id.column_subscribe_text);
        String subscribed = activity.getString(R.string.string_subscribed);
        activity.getTopView().findViewById(R.id.column_subscribe).performClick();
        await(() -> subscribed.contentEquals(subscribe.getText()));
        assertEquals(subscribed, subscribe.getText().toString());
        // getString reads the stored column id as text whatever type it was stored with, so the
        // comparison with "5" holds either way.
        assertTrue(backend.table("subscription").values().stream().anyMatch(row -> "5".equals(row.getString("pclColumnId"))));

        // the title bar's share sheet, and its poster entry
        ((TitleBar) activity.findViewById(IdRes2.column_detail_title)).getRightImg().performClick();
        // Idling runs the fragment transaction that shows the share sheet before the sheet is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SimpleShareSheet sheet = (SimpleShareSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SimpleShareSheet).findFirst().get();
        // The poster entry opens a second sheet, looked for in the same fragment manager.
        sheet.requireView().findViewById(IdRes2.share_poster).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ColumnPosterShareSheet));
    }
}
