package com.selmetix.midavex.live.anchor.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;

/** An anchor's page shows the anchor from the backend, and its follow button follows it there; a cancelled anchor shows as such. */
@RunWith(RobolectricTestRunner.class)
public class AnchorInstActivityTest {

    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheAnchorAndFollowsIt() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("anchor").put("5", new JSONObject(true).fluentPut("anchorId", 5).fluentPut("anchorName", "Inst A"));

        Intent intent = new Intent()
                .putExtra("anchorId", 5).putExtra("authorId", 5);
        AnchorInstActivity activity = Robolectric.buildActivity(AnchorInstActivity.class, intent).setup().get();
        TextView name = activity.findViewById(IdRes2.anchor_detail_name);
        await(() -> "Inst A".contentEquals(name.getText()));
        assertEquals("Inst A", name.getText().toString());

        activity.findViewById(IdRes2.anchor_detail_follow).performClick();
        await(() -> Boolean.TRUE.equals(activity.getViewModel().subscribed.getValue()));
        assertTrue(backend.table("subscription").containsKey("guest/anchor/5"));
        backend.table("subscription").remove("guest/anchor/5");
    }

    @Test
    public void aCancelledAnchorShowsAsCancelledWithoutFollowing() throws Exception {
        BackendStandIn.start().table("anchor").remove("6");
        AnchorInstActivity activity = Robolectric.buildActivity(AnchorInstActivity.class,
                new Intent().putExtra("anchorId", 6)).setup().get();
        TextView name = activity.findViewById(IdRes2.anchor_detail_name);
        String cancelled = activity.getString(app.live.nav.StringResources.lib_live_anchor_name_cancelled);
        await(() -> cancelled.contentEquals(name.getText()));
        assertEquals(cancelled, name.getText().toString());
        assertEquals(android.view.View.GONE, activity.findViewById(IdRes2.anchor_detail_follow).getVisibility());
    }
}
