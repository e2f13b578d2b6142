/*
 * Rebuilds the roadshow category tabs and pager whenever the observed category list changes. It
 * puts a synthetic "all" entry first, whose subcategories are the received categories, and then
 * inflates one custom tab for each entry, tagged with its category. It then installs a fresh
 * LiveCategoryPagerAdapter over the same list, so tab positions and pages line up. If the
 * fragment's arguments carry a categoryId, that category is selected once the adapter is set.
 */
package app.home;

import app.live.nav.LayoutRes2;

import app.live.nav.IdRes2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.selmetix.lib.active.live.api.QueryLiveCategory;

import j.k.h.d.live.category.LiveCategoryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CategoryListObserver implements Observer {
    public final RoadshowFragment fragment;

    public CategoryListObserver(RoadshowFragment roadshowFragment) {
        this.fragment = roadshowFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        // A null emission is ignored and the current tabs stay as they are.
        if (list != null) {
            ArrayList categories = new ArrayList<>();
            categories.addAll(list);
            TabLayout tabLayout = fragment.tabLayout;
            // Old tabs are cleared first so that repeated emissions do not stack duplicate tabs.
            tabLayout.removeAllTabs();
            ArrayList tabCategories = new ArrayList<>();
            // leading "all" tab holding every category
            QueryLiveCategory.ParentCategoriesEntity entity = new QueryLiveCategory.ParentCategoriesEntity();
            int all = StringRes2.all;
            entity.name = fragment.getString(all);
            entity.nameEn = fragment.getString(all);
            // The synthetic entry gets parentId -1 and categoryId 0 and sits at index 0, so three
            // received categories give four tabs and four pages.
            entity.parentId = -1;
            entity.categoryId = 0;
            entity.subCategories = new ArrayList<>();
            tabCategories.add(entity);
            entity.subCategories.addAll(categories);
            tabCategories.addAll(categories);
            for (int i = 0; i < tabCategories.size(); i++) {
                QueryLiveCategory.ParentCategoriesEntity category = (QueryLiveCategory.ParentCategoriesEntity) tabCategories.get(i);
                TabLayout.Tab tab = tabLayout.newTab();
                View view = fragment.inflater.inflate(LayoutRes2.lib_home_roadshow_top_tab, tab.view, false);
                ((TextView) view.findViewById(IdRes2.tab_item)).setText(category.getName());
                tab.setCustomView(view);
                // The tag carries the category entity, so tab handlers can read it back without
                // indexing into the list.
                tab.setTag(category);
                tabLayout.addTab(tab);
            }
            if (fragment.viewPager.getAdapter() != null) {
                ((LiveCategoryPagerAdapter) fragment.viewPager.getAdapter()).notifyDataSetChanged();
            }
            // The new adapter is kept on the fragment as well as set on the pager, so later code
            // can reach it through categoryAdapter.
            LiveCategoryPagerAdapter adapter = fragment.categoryAdapter = new LiveCategoryPagerAdapter(fragment.getChildFragmentManager(), tabCategories);
            fragment.viewPager.setAdapter(adapter);
            Bundle arguments = fragment.getArguments();
            if (arguments != null && arguments.containsKey("categoryId")) {
                int categoryId = arguments.getInt("categoryId");
                Bundle bundle = new Bundle();
                bundle.putAll(arguments);
                // A copy of the arguments is stored back into them, keyed by the category id as a
                // string, and is then passed to selectCategory; for example, categoryId 12 stores
                // the copy under "12".
                arguments.putBundle(String.valueOf(categoryId), bundle);
                fragment.selectCategory(bundle, categoryId, true);
            }
        }
    }
}
