/*
 * Hosts the roadshow page, a scrollable tab strip above a ViewPager of category child fragments.
 * Each time the view is created, categories are fetched from LiveApi, passed to the
 * activity-scoped CategoryViewModel through CategorySubscriber, and delivered to
 * CategoryListObserver. Tabs and pager are linked in both directions. Incoming category arguments
 * select a parent tab, or for a sub category they select the parent tab and restore that child's
 * filter state. Back presses, page changes and tab reselection act on the RoadshowChildFragment
 * children held by the child fragment manager.
 */
package app.home;


import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selmetix.lib.active.live.api.QueryLiveCategory;
import com.selmetix.lib.active.live.list.LiveDataBeansListFragment;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.midavex.home.roadshow.FilterGridAdapter;

import java.util.HashMap;
import java.util.List;

import app.base.thread.ThreadPools;
import app.cache.ActionReporter;
import j.k.h.d.live.category.CategorySubscriber;
import j.k.h.d.live.category.CategoryViewModel;
import j.k.h.d.live.category.LiveCategoryPagerAdapter;
import j.k.h.d.live.category.LiveCategoryTabListener;
import j.k.h.d.live.category.NoOpAction;
import j.k.h.d.live.category.NoOpConsumer;
import j.k.h.d.live.category.RoadshowChildFragment;
import app.net.NetworkManager;
import app.http.ResponseTransformer;
import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import app.live.api2.LiveApi;
import app.ui.model.ItemInfo;
import midavex.api.RoomUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RoadshowFragment extends BaseHomeFragment implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    public static final int DEFAULT_TAB;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Read by selectCategory and onTabReselected2. While it is null, selectCategory changes
     * nothing.
     */
    public LiveCategoryPagerAdapter categoryAdapter;

    /**
     * The provider is keyed on the activity, so the view model and its categories outlive this
     * fragment's views and are shared within that activity.
     */
    public CategoryViewModel viewModel;
    /**
     * Bound to the main looper so that delayed child-state restores run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public LayoutInflater inflater;

    static {
        DEFAULT_TAB = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(getActivity()).get(CategoryViewModel.class);
        inflater = LayoutInflater.from(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens per view, paired with the unregister in onDestroyView, so messages
        // are received only while a view exists.
        MessageChannel.getDefault().register(this);
        return inflater.inflate(R.layout.lib_home_fragment_roadshow, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageChannel.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.home_search).setOnClickListener(new FragmentClickListener(this));
        // tab
        tabLayout = view.findViewById(R.id.top_tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        // The fragment is added as the first tab listener so that it can bold the label and report
        // the tab choice.
        tabLayout.addOnTabSelectedListener(this);
        // pager
        viewPager = view.findViewById(R.id.content_pager);
        // Tab selection drives the pager through LiveCategoryTabListener, and the next listener
        // makes pager swipes drive the tab strip, which keeps the two in sync.
        tabLayout.addOnTabSelectedListener(new LiveCategoryTabListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(this);
        // observer view model
        viewModel.liveCategories.observe(getViewLifecycleOwner(), new CategoryListObserver(RoadshowFragment.this));
        View title = view.findViewById(R.id.w3c_home_title);
        if (title != null) {
            RoomUtils.isDebugMode();
            // The title is shown whenever the layout contains it.
            title.setVisibility(View.VISIBLE);
        }
        // load the categories and hand the result to the view model
        // Categories are requested again on every view creation. The result goes to the view model
        // through CategorySubscriber and reaches the tabs through the observer above.
        (new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(LiveApi.class)).queryLiveCategory().compose(new ResponseTransformer<>(false))
                .subscribeOn(ThreadPools.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(NoOpConsumer.instance).doFinally(NoOpAction.instance).subscribe(new CategorySubscriber(viewModel));
    }

    /**
     * Arguments without a categoryId are ignored. The copy is stored in the fragment arguments
     * under the id as a string, so id 42 is saved under "42", and the same copy is then used for
     * selection.
     */
    @Override
    public void onCategoryArgs(Bundle bundle) {
        if (!bundle.containsKey("categoryId")) {
            return;
        }
        int category = bundle.getInt("categoryId");
        String key = String.valueOf(category);
        Bundle args = new Bundle();
        args.putAll(bundle);
        // save to args
        Bundle saved = getArguments();
        if (saved != null) {
            saved.putBundle(key, args);
        }
        // click is false here, so a matching parent tab is selected without the delayed
        // child-state restore.
        selectCategory(args, category, false);
    }

    /**
     * Makes two passes over the adapter's categories. The first pass looks for a parent whose id
     * matches, switches to that page and, only when click is true, restores the matching child
     * 1000 ms later. If no parent matches, the second pass looks for a sub category with that id,
     * restores and checks it on the child whose rootId equals the sub's parentId, and switches to
     * the parent's page. For example, with parents A(10, subs 11 and 12) and B(20), category 12
     * fails the first pass and then selects page 0 with sub 12 applied to child 10.
     */
    public final void selectCategory(Bundle args, int category, boolean click) {
        boolean handled = false;
        LiveCategoryPagerAdapter adapter = categoryAdapter;
        if (adapter != null && adapter.categories != null) {
            // find parent
            for (int i = 0; i < adapter.categories.size(); i++) {
                QueryLiveCategory.ParentCategoriesEntity parent = adapter.categories.get(i);
                if (parent.categoryId == category) {
                    List<Fragment> fragments = getChildFragmentManager().getFragments();
                    if (fragments != null) {
                        for (Fragment fragment: fragments) {
                            if (!(fragment instanceof RoadshowChildFragment)) {
                                continue;
                            }
                            RoadshowChildFragment child = (RoadshowChildFragment) fragment;
                            if (child.rootId != category) {
                                continue;
                            }
                            if (click) {
                                // The restore is posted with a 1000 ms delay on the main handler,
                                // not run at once.
                                handler.postDelayed(new RestoreChildStateRunnable(child, args), 1000);
                            }
                            break;
                        }
                    }
                    // The page switches even when no child fragment for this category is attached.
                    // false turns off the smooth scroll animation.
                    viewPager.setCurrentItem(i, false);
                    handled = true;
                    break;
                }
            }
            if (!handled) {
                // find the parent holding the sub category
                adapter = categoryAdapter;
                if (adapter != null && adapter.categories != null) {
                    List<QueryLiveCategory.ParentCategoriesEntity> entities = adapter.categories;
                    // Set only when a child fragment took the sub category. When the sub is found
                    // but no child matches, the page still switches, but the outer loop keeps
                    // scanning later parents.
                    boolean contains = false;
                    for (int index = 0; index < entities.size(); index++) {
                        QueryLiveCategory.ParentCategoriesEntity parent = entities.get(index);
                        List<QueryLiveCategory> subs = parent.subCategories;
                        // Parents with no sub categories are skipped.
                        if (subs == null || subs.size() <= 0) {
                            continue;
                        }
                        for (QueryLiveCategory sub : parent.subCategories) {
                            if (sub.categoryId != category) {
                                continue;
                            }
                            List<Fragment> fragments = getChildFragmentManager().getFragments();
                            if (fragments != null) {
                                for (Fragment fragment : fragments) {
                                    if (!(fragment instanceof RoadshowChildFragment)) {
                                        continue;
                                    }
                                    RoadshowChildFragment child = (RoadshowChildFragment) fragment;
                                    if (child.rootId != sub.parentId) {
                                        continue;
                                    }
                                    // set state for sub
                                    child.restoreState(args);
                                    child.onFieldSelected(sub);
                                    // check the matching grid item
                                    try {
                                        GridView grid = child.gridView;
                                        if (grid != null) {
                                            FilterGridAdapter grids = (FilterGridAdapter) grid.getAdapter();
                                            List<ItemInfo> list = grids.getDatas();
                                            for (int itemIndex = 0; itemIndex < list.size(); itemIndex++) {
                                                ItemInfo item = list.get(itemIndex);
                                                // Grid items are matched to the sub category by id,
                                                // and only the first match is checked.
                                                if (item.getId() == sub.getId()) {
                                                    child.gridView.setItemChecked(itemIndex, true);
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception ignore) { }
                                    contains = true;
                                    break;
                                }
                            }
                            viewPager.setCurrentItem(index, false);
                            break;
                        }
                        if (contains) {
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // The first child whose open menu gets closed consumes the back press. If no child had a
        // menu open, false lets the caller handle back.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null) {
            return false;
        }
        for (Fragment fragment: fragments) {
            if (!(fragment instanceof RoadshowChildFragment)) {
                continue;
            }
            RoadshowChildFragment child = (RoadshowChildFragment) fragment;
            if (child.closeMenuIfOpen()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The selected tab's label turns bold, and onTabUnselected sets it back to the default
        // typeface.
        TextView view = tab.view.findViewById(R.id.tab_item);
        if (view != null) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        Object tag = tab.getTag();
        // Only tabs tagged with a parent category report the selection, and the report carries the
        // category's name as the field.
        if (tag instanceof QueryLiveCategory.ParentCategoriesEntity) {
            QueryLiveCategory.ParentCategoriesEntity entity = (QueryLiveCategory.ParentCategoriesEntity) tag;
            HashMap<String, String> params = new HashMap<>();
            params.put("field", entity.name);
            params.put("page_source", "3C-all-Roadshow");
            ActionReporter.reportAction("922603190380", params);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null && tab.view != null) {
            TextView view = tab.view.findViewById(R.id.tab_item);
            view.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Reselection is handled in onTabReselected2 instead.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Finds the attached child for the selected tab's category and closes its drop-down menu. If
     * that child's list fragment is resumed, the list scrolls to the top and its data reloads. A
     * list that is missing or not resumed is left as it is.
     */
    @Override
    public void onTabReselected2() {
        int position = tabLayout.getSelectedTabPosition();
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        Fragment fragment = null;
        if (tab != null) {
            Object tag = tab.getTag();
            if (tag instanceof QueryLiveCategory.ParentCategoriesEntity) {
                QueryLiveCategory.ParentCategoriesEntity entity = (QueryLiveCategory.ParentCategoriesEntity) tag;
                // The int category id widens to long for the adapter's lookup by item id.
                long itemId = entity.categoryId;
                fragment = categoryAdapter.getAttachedFragment(itemId);
            }
        }
        if (!(fragment instanceof RoadshowChildFragment)) {
            return;
        }
        RoadshowChildFragment child = (RoadshowChildFragment) fragment;
        if (child.dropDownMenu != null && child.dropDownMenu.isShowing()) {
            child.dropDownMenu.closeMenu();
        }
        LiveDataBeansListFragment beans = child.listFragment;
        if (beans == null || beans.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        beans.getRecyclerView().scrollToPosition(0);
        beans.reloadData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Open menus are closed on every attached child, not only the page being left, so no menu
        // stays open on any page after the switch.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment: fragments) {
            if (!(fragment instanceof RoadshowChildFragment)) {
                continue;
            }
            RoadshowChildFragment child = (RoadshowChildFragment) fragment;
            child.closeMenuIfOpen();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
