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
        JSONObject row = new JSONObject();
        row.put("liveId", id);
        row.put("title", title);
        row.put("categoryId", categoryId);
        row.put("currentState", 1);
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
        NavigatorProvider.InstanceHolder.instance.getMeetingNavigator().openRoadshow(page, 0, 0, false);
        MidavexHomeActivity home = Robolectric.buildActivity(MidavexHomeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RoadshowFragment fragment = (RoadshowFragment) home.getSupportFragmentManager().findFragmentByTag("roadshow");

        await(() -> fragment.tabLayout.getTabCount() == 3);
        assertEquals("Tech", fragment.tabLayout.getTabAt(1).getTag() == null ? null
                : ((com.selmetix.lib.active.live.api.QueryLiveCategory) fragment.tabLayout.getTabAt(1).getTag()).getName());
        await(() -> titles(fragment, 0).size() == 2);
        assertEquals(List.of("Oil roadshow", "Chip roadshow"), titles(fragment, 0));

        fragment.tabLayout.getTabAt(1).select();
        await(() -> titles(fragment, 1).size() == 1);
        assertEquals(List.of("Chip roadshow"), titles(fragment, 1));
    }
}
