package com.selmetix.midavex.home.main.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selmetix.midavex.home.MidavexHomeActivity;
import com.selmetix.midavex.home.main.api.data.HomeMainTabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.home.HomeMainFragment;
import home.maintab.HomeMainTabAdapter;
import home.maintab.HomeTabItemTouchCallback;
import stubs.backend.BackendStandIn;

/** Home's tabs reordered from the more button's tab sheet: a tab dragged to the end goes there when the sheet closes; fixed tabs stay. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainTabConfigFragmentTest {

    private static List<Integer> tabTypes(HomeMainFragment main) {
        TabLayout tabs = main.requireView().findViewById(app.home.R.id.home_main_top_tabs);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            types.add(((HomeMainTabItem) tabs.getTabAt(i).getTag()).type);
        }
        return types;
    }

    @Test
    public void aTabDraggedInTheSheetMovesWhenTheSheetCloses() throws Exception {
        BackendStandIn.start();
        MidavexHomeActivity home = Robolectric.buildActivity(MidavexHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeMainFragment main = (HomeMainFragment) home.getSupportFragmentManager().findFragmentByTag("index");
        assertEquals(List.of(-1, -2, -3, -4, -6, -5), tabTypes(main));

        main.requireView().findViewById(app.home.R.id.home_main_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeMainTabConfigFragment sheet = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMainTabConfigFragment) {
                sheet = (HomeMainTabConfigFragment) f;
            }
        }
        RecyclerView list = sheet.requireView().findViewById(app.core.home.module.R.id.rv_tabs);
        assertEquals(6, list.getAdapter().getItemCount());
        // the drag steps the sheet's touch helper reports: a fixed tab (follow) doesn't move, the column tab goes last
        HomeTabItemTouchCallback drag = new HomeTabItemTouchCallback();
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(3));
        drag.onMove(list, list.findViewHolderForAdapterPosition(3), list.findViewHolderForAdapterPosition(5));
        assertEquals(List.of(-1, -2, -3, -4, -6, -5), tabTypes(main)); // nothing changes while the sheet is open

        sheet.requireView().performClick(); // a tap on the dimmed background closes the sheet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(-1, -2, -3, -6, -5, -4), tabTypes(main));
        ViewPager pages = main.requireView().findViewById(app.home.R.id.home_main_content_pager);
        assertEquals(-4, ((HomeMainTabAdapter) pages.getAdapter()).getTabItems().get(5).type); // the pages follow the tabs
        home.finish();
    }
}
