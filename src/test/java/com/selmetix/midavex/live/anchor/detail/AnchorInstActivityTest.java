/*
 * Opens the anchor page the way a deep link does and checks it against rows in the backend. For a
 * present anchor, its name is awaited on screen, the follow click is checked as a subscription
 * row, and the title bar's share icon leads through a share sheet to the institution poster. A
 * second test removes the anchor's row and checks the cancelled name and hidden follow button.
 * Each view-dependent step idles the main looper before reading fragments.
 */
package com.selmetix.midavex.live.anchor.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import app.dispatch.UriRouter;
import app.live.nav.IdRes2;
import app.site.config.SiteConfig;
import com.selmetix.lib.active.share.SimpleShareSheet;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.midavex.live.anchor.share.InstitutionPosterShareSheet;
import stubs.backend.BackendStandIn;

/** An anchor's page, opened by an ANCHORDETAIL deep link, shows the anchor from the backend, and its follow button follows it there, and its share sheet's poster opens the institution's poster; a cancelled anchor shows as such. */
@RunWith(RobolectricTestRunner.class)
public class AnchorInstActivityTest {

    /**
     * Polls up to 300 rounds of 20 ms and returns on timeout without failing; the next assert does
     * that.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the page as a deep link does: UriRouter, the startup's live navigator, then the activity it starts. */
    private static AnchorInstActivity open(int anchorId) {
        // The bare activity is the context handed to the router, so its shadow holds the intent
        // the router starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UriRouter.INSTANCE.jump(SiteConfig.getEnvBaseUrl() + "/app?type=ANCHORDETAIL&anchorId=" + anchorId, from));
        return Robolectric.buildActivity(AnchorInstActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheAnchorFollowsItAndSharesItsPoster() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Keyed "5" to match the anchorId in the link.
        backend.table("anchor").put("5", new JSONObject(true).fluentPut("anchorId", 5).fluentPut("anchorName", "Inst A")
                .fluentPut("anchorIconId", "icon5"));

        AnchorInstActivity activity = open(5);
        TextView name = activity.findViewById(IdRes2.anchor_detail_name);
        // getText returns a CharSequence, hence contentEquals.
        await(() -> "Inst A".contentEquals(name.getText()));
        assertEquals("Inst A", name.getText().toString());

        activity.findViewById(IdRes2.anchor_detail_follow).performClick();
        await(() -> Boolean.TRUE.equals(activity.getViewModel().subscribed.getValue()));
        // The subscription key joins guest, the kind anchor and id 5.
        assertTrue(backend.table("subscription").containsKey("guest/anchor/5"));
        // The row is taken out again once the check has passed.
        backend.table("subscription").remove("guest/anchor/5");

        ((TitleBar) activity.findViewById(IdRes2.anchor_detail_title)).getRightImg().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleShareSheet sheet = (SimpleShareSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SimpleShareSheet).findFirst().get();
        // The share sheet's poster entry opens the institution's poster sheet, which is found
        // after the next idle.
        sheet.requireView().findViewById(IdRes2.share_poster).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof InstitutionPosterShareSheet));
    }

    @Test
    public void aCancelledAnchorShowsAsCancelledWithoutFollowing() throws Exception {
        // With id 6 removed, the backend has no anchor for the link.
        BackendStandIn.start().table("anchor").remove("6");
        AnchorInstActivity activity = open(6);
        TextView name = activity.findViewById(IdRes2.anchor_detail_name);
        // The expected label comes from the string resource, not from the backend.
        String cancelled = activity.getString(app.live.nav.StringResources.lib_live_anchor_name_cancelled);
        await(() -> cancelled.contentEquals(name.getText()));
        assertEquals(cancelled, name.getText().toString());
        // A cancelled anchor hides the follow button entirely.
        assertEquals(android.view.View.GONE, activity.findViewById(IdRes2.anchor_detail_follow).getVisibility());
    }
}
