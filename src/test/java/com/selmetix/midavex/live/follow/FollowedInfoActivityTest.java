package com.selmetix.midavex.live.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.pui.tab.DFragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.nav.IdRes2;
import app.home.follow.speaker.FollowMainFragment;
import app.live.follow.FollowedAnchorFragment;
import stubs.backend.BackendStandIn;

/** The home follow tab's more button opens the follows page on the tab it shows: the anchor tab lists the anchors this account follows. */
@RunWith(RobolectricTestRunner.class)
public class FollowedInfoActivityTest {

    @Test
    public void opensTheAskedTabWithTheFollowedAnchors() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("subscription").put("guest/anchor/5", new JSONObject(true).fluentPut("id", "guest/anchor/5")
                .fluentPut("kind", "anchor").fluentPut("account", "guest").fluentPut("anchorId", 5).fluentPut("anchorName", "Inst A"));

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowMainFragment tab = new FollowMainFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ((DFragmentTabHost) tab.requireView().findViewById(IdRes2.tabhost)).setCurrentTabByTag("anchor");
        tab.requireView().findViewById(IdRes2.home_follow_more).performClick();
        FollowedInfoActivity activity = Robolectric.buildActivity(FollowedInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        FollowedAnchorFragment fragment = (FollowedAnchorFragment) activity.getSupportFragmentManager().findFragmentByTag("anchor");
        for (int i = 0; i < 300 && fragment.anchors.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Inst A", fragment.anchors.get(0).anchorName);
        backend.table("subscription").remove("guest/anchor/5");
    }
}
