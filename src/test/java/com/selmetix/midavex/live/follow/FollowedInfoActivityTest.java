package com.selmetix.midavex.live.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.pui.tab.DFragmentTabHost;
import com.selmetix.midavex.live.analyst.list.SpeakerListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.feature.live.R;
import app.live.nav.IdRes2;
import app.home.follow.speaker.FollowMainFragment;
import app.live.follow.FollowedAnchorFragment;
import stubs.backend.BackendStandIn;

/** The home follow tab's more button opens the follows page on the tab it shows: the anchor tab lists the anchors this account follows; the speaker tab shows its speakers followed. */
@RunWith(RobolectricTestRunner.class)
public class FollowedInfoActivityTest {

    @Test
    public void opensTheAskedTabWithTheFollowedAnchors() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // new JSONObject(true) is fastjson's ordered map, so fields keep the order they are put
        // in; the key joins account, kind and id.
        backend.table("subscription").put("guest/anchor/5", new JSONObject(true).fluentPut("id", "guest/anchor/5")
                .fluentPut("kind", "anchor").fluentPut("account", "guest").fluentPut("anchorId", 5).fluentPut("anchorName", "Inst A"));
        backend.table("speaker").put("8", new JSONObject(true).fluentPut("speakerId", 8).fluentPut("name", "Speaker B"));
        // The speaker subscription carries only kind and account; speaker 8 is named only in its
        // key.
        backend.table("subscription").put("guest/speaker/8", new JSONObject(true).fluentPut("kind", "speaker").fluentPut("account", "guest"));

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowMainFragment tab = new FollowMainFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ((DFragmentTabHost) tab.requireView().findViewById(IdRes2.tabhost)).setCurrentTabByTag("anchor");
        tab.requireView().findViewById(IdRes2.home_follow_more).performClick();
        FollowedInfoActivity activity = Robolectric.buildActivity(FollowedInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        FollowedAnchorFragment fragment = (FollowedAnchorFragment) activity.getSupportFragmentManager().findFragmentByTag("anchor");
        // Polls up to 300 times, 20 ms apart, until the anchor list has rows.
        for (int i = 0; i < 300 && fragment.anchors.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Inst A", fragment.anchors.get(0).anchorName);
        backend.table("subscription").remove("guest/anchor/5");

        // the speaker tab marks the followed speakers followed
        ((DFragmentTabHost) activity.findViewById(IdRes2.tabhost)).setCurrentTabByTag("speaker");
        shadowOf(Looper.getMainLooper()).idle();
        SpeakerListFragment speakers = (SpeakerListFragment) activity.getSupportFragmentManager().findFragmentByTag("speaker");
        for (int i = 0; i < 300 && speakers.getSpeakerAdapter().dataSize() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // measure(0, 0) is UNSPECIFIED in both directions, and the 1080x4000 layout is tall enough
        // for the rows to be bound.
        speakers.recyclerView.measure(0, 0);
        speakers.recyclerView.layout(0, 0, 1080, 4000);
        // The first data row comes after the adapter's header rows, so headerSize() is its adapter
        // position.
        TextView follow = speakers.recyclerView.findViewHolderForAdapterPosition(speakers.getSpeakerAdapter().headerSize())
                .itemView.findViewById(R.id.analyst_follow_btn);
        assertEquals(activity.getString(R.string.anchor_followed), follow.getText().toString());
        backend.table("subscription").remove("guest/speaker/8");
    }
}
