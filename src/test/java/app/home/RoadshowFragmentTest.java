package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.midavex.home.MidavexHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.dispatch.NavigatorProvider;
import j.k.h.d.live.category.RoadshowChildFragment;
import stubs.backend.BackendStandIn;

/** The roadshow tab, opened through the navigator: the backend's categories become tabs after "all", and each tab lists its category's lives. */
@RunWith(RobolectricTestRunner.class)
public class RoadshowFragmentTest {

    private static void live(BackendStandIn backend, int id, String title, int categoryId) {
        // Defaults to state 1 with no video, which is what the category test needs.
        live(backend, id, title, categoryId, 1, false);
    }

    private static void live(BackendStandIn backend, int id, String title, int categoryId, int state, boolean video) {
        JSONObject row = new JSONObject();
        row.put("liveId", id);
        row.put("title", title);
        row.put("categoryId", categoryId);
        row.put("currentState", state);
        row.put("videoAvailable", video);
        // The id supplies the single digit of the day of the month, so ids must stay between 1 and
        // 9. A higher id gets a later start, and the expected lists put the later start first.
        row.put("startTime", "2026-12-0" + id + " 08:00:00");
        backend.table("live").put(String.valueOf(id), row);
    }

    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> titles(RoadshowFragment fragment, int rootId) {
        List<String> titles = new ArrayList<>();
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            // Only list fragments that are added count, so a tab whose list is not yet attached
            // reads as empty instead of failing.
            if (child instanceof RoadshowChildFragment && ((RoadshowChildFragment) child).rootId == rootId
                    && ((RoadshowChildFragment) child).listFragment.isAdded()) {
                for (LiveDataBean bean : ((RoadshowChildFragment) child).listFragment.adapter.dataList) {
                    titles.add(bean.title);
                }
            }
        }
        return titles;
    }

    @Test
    public void listsEachCategorysLivesUnderItsTab() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("live").clear();
        backend.table("liveCategory").put("1", JSON.parseObject(
                "{categoryId:1,parentId:0,name:'Tech',subCategories:[{categoryId:11,parentId:1,name:'Chips'}]}"));
        backend.table("liveCategory").put("2", JSON.parseObject("{categoryId:2,parentId:0,name:'Energy',subCategories:[]}"));
        live(backend, 1, "Chip roadshow", 11);
        live(backend, 2, "Oil roadshow", 2);

        // opened as the navigator opens the roadshows (home's roadshow tab), all states, all categories
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Zeros and false open the tab with no preset state or category filter.
        NavigatorProvider.InstanceHolder.instance.getMeetingNavigator().openRoadshow(page, 0, 0, false);
        MidavexHomeActivity home = Robolectric.buildActivity(MidavexHomeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RoadshowFragment fragment = (RoadshowFragment) home.getSupportFragmentManager().findFragmentByTag("roadshow");

        // Three tabs means "all" plus the two top-level categories; the sub-category Chips gets no
        // tab of its own.
        await(() -> fragment.tabLayout.getTabCount() == 3);
        // Each tab carries its category as a tag; a missing tag yields null, so the assertion
        // fails on the value rather than with an exception.
        assertEquals("Tech", fragment.tabLayout.getTabAt(1).getTag() == null ? null
                : ((com.selmetix.lib.active.live.api.QueryLiveCategory) fragment.tabLayout.getTabAt(1).getTag()).getName());
        await(() -> titles(fragment, 0).size() == 2);
        // The "all" tab lists lives from both categories, including one filed under the
        // sub-category 11.
        assertEquals(List.of("Oil roadshow", "Chip roadshow"), titles(fragment, 0));

        fragment.tabLayout.getTabAt(1).select();
        await(() -> titles(fragment, 1).size() == 1);
        // Tech's tab includes the live in its sub-category 11 and leaves out the one filed under
        // Energy.
        assertEquals(List.of("Chip roadshow"), titles(fragment, 1));
    }

    @Test
    public void aTabsListFollowsTheStateFieldAndVideoFilters() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("live").clear();
        // The category table is cleared too, leaving Tech as the only top-level category, so there
        // are two tabs.
        backend.table("liveCategory").clear();
        backend.table("liveCategory").put("1", JSON.parseObject("{categoryId:1,parentId:0,name:'Tech',subCategories:["
                + "{categoryId:11,parentId:1,name:'Chips'},{categoryId:12,parentId:1,name:'Memory'}]}"));
        live(backend, 1, "Chip live", 11, 1, true);
        live(backend, 2, "Chip talk", 11, 1, false);
        live(backend, 3, "Memory live", 12, 1, true);
        live(backend, 4, "Chip replay", 11, 3, true);

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        NavigatorProvider.InstanceHolder.instance.getMeetingNavigator().openRoadshow(page, 0, 0, false);
        MidavexHomeActivity home = Robolectric.buildActivity(MidavexHomeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RoadshowFragment fragment = (RoadshowFragment) home.getSupportFragmentManager().findFragmentByTag("roadshow");
        await(() -> fragment.tabLayout.getTabCount() == 2);
        fragment.tabLayout.getTabAt(1).select();
        // Before any filter is set, Tech's tab lists all four lives across both sub-categories and
        // both states.
        await(() -> titles(fragment, 1).size() == 4);
        RoadshowChildFragment tech = null;
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof RoadshowChildFragment && ((RoadshowChildFragment) child).rootId == 1) {
                tech = (RoadshowChildFragment) child;
            }
        }

        // the state menu's second option (state 1)
        tech.stateFilterView.performClick();
        // Picking state 1 drops the state-3 replay, leaving three lives.
        tech.filterContainer.getChildAt(1).performClick();
        await(() -> titles(fragment, 1).size() == 3);
        assertEquals(List.of("Memory live", "Chip talk", "Chip live"), titles(fragment, 1));
        // the field grid's Chips (after "all")
        tech.fieldFilterView.performClick();
        // Position 1 and id 11 select Chips, which leaves only the two lives in sub-category 11.
        tech.gridView.performItemClick(null, 1, 11);
        await(() -> titles(fragment, 1).size() == 2);
        assertEquals(List.of("Chip talk", "Chip live"), titles(fragment, 1));
        // only lives with video
        tech.requireView().findViewById(app.platform.feature.home.R.id.filter_non_privileged).performClick();
        await(() -> titles(fragment, 1).size() == 1);
        assertEquals(List.of("Chip live"), titles(fragment, 1));
        // Applying the video switch also closes the drop-down menu.
        assertEquals(false, tech.dropDownMenu.isShowing());
        home.finish();
    }
}
