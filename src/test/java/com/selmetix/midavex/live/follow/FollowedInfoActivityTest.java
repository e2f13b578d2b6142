package com.selmetix.midavex.live.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.follow.FollowedAnchorFragment;
import stubs.backend.BackendStandIn;

/** The follows page opens on the tab it is asked for: the anchor tab lists the anchors this account follows. */
@RunWith(RobolectricTestRunner.class)
public class FollowedInfoActivityTest {

    @Test
    public void opensTheAskedTabWithTheFollowedAnchors() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("subscription").put("guest/anchor/5", new JSONObject(true).fluentPut("id", "guest/anchor/5")
                .fluentPut("kind", "anchor").fluentPut("account", "guest").fluentPut("anchorId", 5).fluentPut("anchorName", "Inst A"));

        Intent intent = new Intent()
                .putExtra("follow_default_tab", "anchor");
        FollowedInfoActivity activity = Robolectric.buildActivity(FollowedInfoActivity.class, intent).setup().get();
        FollowedAnchorFragment fragment = (FollowedAnchorFragment) activity.getSupportFragmentManager().findFragmentByTag("anchor");
        for (int i = 0; i < 300 && fragment.anchors.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Inst A", fragment.anchors.get(0).anchorName);
        backend.table("subscription").remove("guest/anchor/5");
    }
}
