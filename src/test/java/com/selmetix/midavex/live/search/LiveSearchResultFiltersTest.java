/*
 * Opens LiveSearchResultActivity straight from a "keyword" intent, reusing the find, fragment and
 * await helpers of the other tests. One test seeds a category tree, Energy with Solar power and
 * Oil, and two Grid lives in different sub-categories. It then picks Solar power in the field
 * filter's two-list drop-down and expects only that category's live to stay, with the button
 * showing the category name. The other seeds 25 Harbor anchors with falling heat plus one
 * non-matching anchor. It expects the anchors tab to show 20 and a loading row, then all 25 after
 * a scroll to the end, on page 2 with nothing more to load.
 */
package com.selmetix.midavex.live.search;

import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static com.selmetix.midavex.live.search.LiveSearchResultActivityTest.find;
import static com.selmetix.midavex.live.search.LiveSearchResultActivityTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.selmetix.lib.active.filter.TwoListFilterView;
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView;
import com.selmetix.midavex.live.anchor.api.data.AnchorItem;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultAnchorListFragment;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultLiveWrapFragment;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultRootFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;

/** The result page that a search opens: the lives' field (category) filter, and the anchors' tab, 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchResultFiltersTest {

    /** The result page as the search page opens it for a keyword. */
    private static LiveSearchResultActivity results(String keyword) {
        // setup() takes the activity through its whole start, so the search for the keyword begins
        // without further calls.
        return Robolectric.buildActivity(LiveSearchResultActivity.class,
                new Intent().putExtra("keyword", keyword)).setup().get();
    }

    @Test
    public void aFieldPickedInTheFilterKeepsTheLivesOfThatCategory() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("live").clear();
        backend.table("liveCategory").clear();
        // One top category, id 1, with sub-categories 11 and 12; the two lives below use 11 and
        // 12.
        backend.table("liveCategory").put("1", JSON.parseObject("{categoryId:1,parentId:0,name:'Energy',nameEn:'Energy',"
                + "subCategories:[{categoryId:11,parentId:1,name:'Solar power',nameEn:'Solar power'},{categoryId:12,parentId:1,name:'Oil',nameEn:'Oil'}]}"));
        backend.table("live").put("51", new JSONObject(true).fluentPut("liveId", 51).fluentPut("title", "Grid panel day").fluentPut("iconId", "c51")
                .fluentPut("categoryId", 11).fluentPut("currentState", 3).fluentPut("startTime", "2026-12-01 10:00:00"));
        backend.table("live").put("52", new JSONObject(true).fluentPut("liveId", 52).fluentPut("title", "Grid oil talk").fluentPut("iconId", "c52")
                .fluentPut("categoryId", 12).fluentPut("currentState", 3).fluentPut("startTime", "2026-12-02 10:00:00"));

        LiveSearchResultActivity activity = results("Grid");
        LiveSearchResultLiveWrapFragment lives = fragment(activity.getSupportFragmentManager(), LiveSearchResultLiveWrapFragment.class);
        // Waiting until both lives show confirms the list is unfiltered before the filter is used.
        await(() -> find(lives.requireView(), "Grid oil talk") != null);
        assertNotNull(find(lives.requireView(), "Grid panel day"));

        // the field filter opens the categories that the backend gave the page
        lives.requireView().findViewById(IdRes2.field_filter).performClick();
        // The drop-down is added to dropDownContainer when the button is clicked, so exactly one
        // child means it is open.
        await(() -> lives.dropDownContainer.getChildCount() == 1);
        TwoListFilterView filter = (TwoListFilterView) lives.dropDownContainer.getChildAt(0);
        // Position 1 with id 1 picks Energy; its sub list then holds three rows, the two
        // sub-categories and one more, leaving Solar power at position 1 with id 11.
        filter.mainListView.performItemClick(null, 1, 1);
        assertEquals(3, filter.subAdapter.getCount());
        filter.subListView.performItemClick(null, 1, 11);
        // The pick only takes effect on confirm, which is expected to reload the lives.
        filter.findViewById(app.res.common.ViewIds.confirm).performClick();

        await(() -> find(lives.requireView(), "Grid oil talk") == null);
        assertNull(find(lives.requireView(), "Grid oil talk"));
        assertNotNull(find(lives.requireView(), "Grid panel day"));
        // After confirming, the field button shows the chosen sub-category's name.
        assertEquals("Solar power", ((TextView) lives.requireView().findViewById(IdRes2.field_filter)).getText().toString());
        activity.finish();
    }

    @Test
    public void theAnchorsTabLoadsTwentyAndTheRestAtTheListsEnd() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("anchor").clear();
        for (int i = 1; i <= 25; i++) {
            // Ids 901 to 925 with zero-padded names "Harbor desk 01" to "Harbor desk 25";
            // hotDegreeIncrement 100 - i runs from 99 down to 75, so desk 01 is the hottest.
            backend.table("anchor").put("" + (900 + i), new JSONObject(true).fluentPut("anchorId", 900 + i)
                    .fluentPut("displayName", String.format("Harbor desk %02d", i)).fluentPut("hotDegreeIncrement", 100 - i));
        }
        // Lacks "Harbor", so exactly 25 anchors match the keyword.
        backend.table("anchor").put("990", new JSONObject(true).fluentPut("anchorId", 990).fluentPut("displayName", "Inland fund"));

        LiveSearchResultActivity activity = results("Harbor");
        LiveSearchResultRootFragment tabs = (LiveSearchResultRootFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.selmetix.midavex.live.R.id.search_result_fragment);
        ((TabLayout) tabs.requireView().findViewById(IdRes2.search_result_root_tabs)).getTabAt(1).select();
        LiveSearchResultAnchorListFragment[] anchors = new LiveSearchResultAnchorListFragment[1];
        // Assigning inside the condition keeps the fragment for later; the wait needs more than 20
        // items because the loading row comes with the first page.
        await(() -> (anchors[0] = fragment(tabs.getChildFragmentManager(), LiveSearchResultAnchorListFragment.class)) != null
                && anchors[0].getAdapter().getItemCount() > 20);
        // the hottest first, 20 and the loading row
        assertEquals(21, anchors[0].getAdapter().getItemCount());
        assertEquals("Harbor desk 01", ((AnchorItem) anchors[0].getAdapter().getItem(0)).displayName);

        RecyclerView rows = ((W3CSimpleRecyclerView) anchors[0].requireView().findViewById(project.feature.live.core.R.id.anchor_list)).getRecyclerView();
        // A RecyclerView lays out rows only after measure and layout; at 480 by 800 a 100000-pixel
        // scroll reaches the end of the list, which is expected to load the next page.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.scrollBy(0, 100_000);
        // All 25 anchors plus one trailing row make 26; index 24 is then the last anchor, desk 25.
        await(() -> anchors[0].getAdapter().getItemCount() == 26);
        assertEquals(26, anchors[0].getAdapter().getItemCount());
        assertEquals("Harbor desk 25", ((AnchorItem) anchors[0].getAdapter().getItem(24)).displayName);
        // 20 on page 1 and 5 on page 2 cover all 25 matches, so the loader stops at page 2 with
        // nothing more to load.
        assertEquals(2, anchors[0].getDataLoader().getPageNum());
        assertEquals(false, anchors[0].getDataLoader().getHasMore());
        activity.finish();
    }
}
