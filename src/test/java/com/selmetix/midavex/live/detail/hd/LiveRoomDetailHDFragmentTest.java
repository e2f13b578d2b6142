package com.selmetix.midavex.live.detail.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.chartform.AiLiveChartFormFragment;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;
import com.selmetix.midavex.live.room.ui.bottom.ai.LiveAiSummaryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.main.module.live.R;
import stubs.backend.BackendStandIn;

/** On a large screen (a tablet, an unfolded foldable) the room opens in its large-screen layout, navigated from the left, its contents in the left drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
public class LiveRoomDetailHDFragmentTest {

    @Test
    public void aLargeScreenOpensTheRoomWithItsLeftNavigation() throws Exception {
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7351, "Tablet outlook", 20, 1);
        // Under these qualifiers the content container must hold the HD fragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.live_detail_content) instanceof LiveRoomDetailHDFragment);

        // once the room is loaded: open, comment and share for a viewer of a live that is on
        ViewGroup items = activity.findViewById(R.id.navi_item_container);
        // Items appear only after the room loads. Up to 200 idle passes run, stopping at the first
        // non-empty container; if it never fills, the count check below reports 0.
        for (int i = 0; i < 200 && items.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A viewer of a live that is on gets three items, per the comment above.
        assertEquals(3, items.getChildCount());
        // Lookup by tag does not depend on the order of the items.
        items.findViewWithTag("share").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Share opens the vertical more sheet as a fragment in the activity's own manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LiveMoreVerticalSheet));
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void aReplaysAiSummaryOpensInTheLeftDrawerAndClosesOnTheSecondPress() throws Exception {
        // The extra ",currentState:3" turns the room into a replay, which raises the navigation to
        // five items.
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7352, "Tablet replay", 20, 1, ",currentState:3");
        ViewGroup items = activity.findViewById(R.id.navi_item_container);
        for (int i = 0; i < 200 && items.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // open, the AI summary, subtitles, swift data and share for a replay
        assertEquals(5, items.getChildCount());

        items.findViewWithTag("ai_summary").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws if no drawer was added, so a missing drawer fails here.
        LiveLeftContentDrawer drawer = (LiveLeftContentDrawer) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveLeftContentDrawer).findFirst().get();
        // The drawer hosts the summary page under the same tag as its navigation item.
        assertTrue(drawer.getChildFragmentManager().findFragmentByTag("ai_summary") instanceof LiveAiSummaryFragment);
        assertTrue(items.findViewWithTag("ai_summary").isSelected());

        items.findViewWithTag("ai_summary").performClick();
        // A second press on the same item closes the drawer. idleFor advances the looper clock by
        // a second, so delayed work from the close runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LiveLeftContentDrawer));
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void aReplaysSwiftDataShowsAViewerTheLivesChartLines() throws Exception {
        // One chart line is seeded under key "1/7353/a", with targetType 1 and targetId equal to
        // the live id.
        BackendStandIn.start().table("chart").put("1/7353/a", JSONObject.parseObject("{targetType:1,targetId:7353,time:'09:31',title:'CPI',number:'2.1%'}"));
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7353, "Tablet data", 20, 1, ",currentState:3");
        ViewGroup items = activity.findViewById(R.id.navi_item_container);
        for (int i = 0; i < 200 && items.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        items.findViewWithTag("swift_data").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveLeftContentDrawer drawer = (LiveLeftContentDrawer) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveLeftContentDrawer).findFirst().get();
        AiLiveChartFormFragment page = (AiLiveChartFormFragment) drawer.getChildFragmentManager().findFragmentByTag("swift_data");
        RecyclerView list = page.requireView().findViewById(R.id.chart_form_list);
        // The chart list fills asynchronously. Each round sleeps 10 ms and idles, for at most 300
        // rounds (about 3 s of sleeping), until the line and the footer are both counted.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list is measured and laid out by hand to 480 by 800, so it creates its row views;
        // getChildAt(0) below needs them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);

        // the line and the list's footer
        assertEquals(2, list.getAdapter().getItemCount());
        // The first child is the seeded line, whose title shows in the index view.
        assertEquals("CPI", ((TextView) list.getChildAt(0).findViewById(R.id.index)).getText().toString());
        W3CLiveDetailActivityTest.close(activity);
    }
}
