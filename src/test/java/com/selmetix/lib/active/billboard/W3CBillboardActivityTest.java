package com.selmetix.lib.active.billboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.share.SimpleShareSheet;
import com.selmetix.lib.pui.TitleBar;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.UriRouter;
import app.res.common.ViewIds;
import app.site.config.SiteConfig;
import stubs.backend.BackendStandIn;

/** The billboard page, opened by its short link, loads its list's details: the title bar shows the title and shares the list's link. */
@RunWith(RobolectricTestRunner.class)
public class W3CBillboardActivityTest {

    /**
     * Polls up to 500 times, 10 ms apart, and runs the main looper's queued work each round so
     * that responses posted back to the main thread are delivered. On timeout it returns quietly
     * and leaves the assertions that follow to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheListAndSharesItsLink() throws Exception {
        JSONObject row = new JSONObject();
        row.put("specialListId", 7);
        row.put("title", "Top speakers");
        row.put("description", "The week's best");
        row.put("sign", "s7");
        BackendStandIn backend = BackendStandIn.start();
        backend.table("specialList").put("7", row);
        // The signature row maps sign s7 to roomId 7, the same number as the list row's
        // specialListId, so the test expects the link /sl/s7 to end up at list 7.
        backend.table("signature").put("s7", new JSONObject().fluentPut("roomId", "7"));
        // opened by the list's short link, as a shared link opens it: the router decodes its sign
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UriRouter.INSTANCE.jump(SiteConfig.getEnvBaseUrl() + "/sl/s7", from));
        Intent[] started = new Intent[1];
        // The started intent is polled rather than read once, and the lambda stores it in a
        // one-element array because a lambda can only write to a captured array element, not to a
        // local variable.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        W3CBillboardActivity activity = Robolectric.buildActivity(W3CBillboardActivity.class, started[0]).setup().get();
        assertTrue(activity.getStockCommonUrl().contains("#/LiveRankingList?specialListId=7"));
        TitleBar bar = activity.findViewById(ViewIds.titleBar);
        // The share icon turning visible is the signal that the list details have arrived, so the
        // title is checked only after it.
        waitFor(() -> bar.rightImg.getVisibility() == View.VISIBLE);
        assertEquals("Top speakers", String.valueOf(bar.getTitle()));

        bar.rightImg.performClick();
        // Runs the pending transaction at once so that the sheet appears in the fragment list. The
        // loop keeps the last SimpleShareSheet it finds, and if none is found the next line throws
        // a NullPointerException.
        activity.getSupportFragmentManager().executePendingTransactions();
        SimpleShareSheet sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SimpleShareSheet) sheet = (SimpleShareSheet) f;
        }
        assertEquals("The week's best", sheet.getArguments().getString("description"));
        // The shared URL is the short link, not the page URL checked earlier.
        assertTrue(sheet.getArguments().getString("url").endsWith("/sl/s7"));
    }
}
