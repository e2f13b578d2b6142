/*
 * Shows the live list for one root category under a drop-down menu of filters: live state as menu
 * 0, field as menu 1 when categories are known, plus a checkbox stored in encrypted preferences.
 * onCreate reads rootId and the starting state from arguments and gets the activity-scoped
 * CategoryViewModel. onViewCreated builds the menus from the categories already loaded, wires the
 * listener classes and adds a LiveDataBeansListFragment. Every selection path ends in
 * applyFilters, which rewrites that list fragment's argument bundle and reloads it, so
 * applyFilters needs onViewCreated to have run first.
 */
package j.k.h.d.live.category;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.util.AppUtils2;
import app.paging.LoadingFragment;
import app.ui.model.BasicItemInfo;
import app.ui.model.ItemInfo;
import app.ui.model.LabeledItemInfo;
import app.calendar.EncryptedPrefs;
import app.platform.feature.home.R;

import com.selmetix.lib.active.filter.TwoListFilterView;
import com.selmetix.lib.active.live.api.QueryLiveCategory;
import com.selmetix.lib.active.live.list.LiveDataBeansListFragment;
import com.selmetix.lib.pui.widget.SimpleDropDownMenu;
import com.selmetix.midavex.home.roadshow.FilterGridAdapter;

import app.cache.ActionKeySource;
import app.cache.ActionKeys;

import java.util.ArrayList;
import java.util.List;

public class RoadshowChildFragment extends LoadingFragment implements ActionKeySource {

    /**
     * Root id that means all categories. It selects the two-level field menu and the "All" suffix.
     */
    public static final int DEFAULT_ROOT_ID = 0;

    public int rootId = DEFAULT_ROOT_ID;

    /**
     * Starting state id, taken from the parent's per-child bundle. A value of 0 leaves the default
     * option selected.
     */
    public int liveState = 0;

    public CheckBox nonPrivilegedCheck;

    /**
     * Label for menu 1. onViewCreated makes it visible only when it builds a field menu.
     */
    public TextView fieldFilterView;

    /**
     * Set only when a sub-category grid is built for a non-default rootId.
     */
    public GridView gridView;

    public SimpleDropDownMenu dropDownMenu;

    public TextView stateFilterView;

    public ViewGroup filterContainer;

    /**
     * State options built from a string array. Each id equals its array index, and only index 0 is
     * the default.
     */
    public List<ItemInfo> stateOptions;

    public ItemInfo selectedState;

    /**
     * Stays null until a field is picked; until then applyFilters falls back to rootId.
     */
    public ItemInfo selectedField;

    public LiveDataBeansListFragment listFragment;

    public CategoryViewModel viewModel;

    /**
     * Main-thread handler on which FilterCheckedListener posts a CheckBoxUpdater for each sibling
     * fragment.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Must run after dropDownMenu and stateFilterView are set, because both are used here. It also
     * assigns filterContainer, which selectState needs.
     */
    public final View createStatusFilterView(LayoutInflater inflater) {
        final View dropDown = inflater.inflate(R.layout.lib_home_view_roadshow_status_filter,
                dropDownMenu, false);
        filterContainer = dropDown.findViewById(R.id.filter_container);
        ArrayList<ItemInfo> items = new ArrayList<>();
        final String[] stateLabels = getResources().getStringArray(R.array.roadshow_status_filters);
        // Example: three labels give ids 0, 1 and 2, and only id 0 is marked default.
        for (int idx = 0; idx < stateLabels.length; idx++) {
            if (idx == 0) {
                items.add(new BasicItemInfo(stateLabels[idx], idx, true));
            } else {
                items.add(new BasicItemInfo(stateLabels[idx], idx, false));
            }
        }
        stateOptions = items;
        for (int i = 0; i < stateOptions.size(); i++) {
            final ItemInfo tag = stateOptions.get(i);
            final View button = inflater.inflate(R.layout.lib_home_item_sort, filterContainer, false);
            // The ItemInfo tag lets StatusTagClickListener read the choice and lets selectState
            // find this button with findViewWithTag.
            button.setTag(tag);
            final TextView nameView = button.findViewById(R.id.name);
            nameView.setText(tag.getName());
            filterContainer.addView(button);
            button.setOnClickListener(new StatusTagClickListener(this));
            button.setSelected(tag.getId() == liveState);
        }

        // A positive liveState goes through selectState, so the label text changes too; if no
        // option has that id, selectedState is left as it was. With 0, the default option is
        // chosen and the label text is not changed here.
        if (liveState > 0) {
            for (ItemInfo state : stateOptions) {
                if (state.getId() == liveState) {
                    selectState(state);
                    break;
                }
            }
        } else {
            selectedState = stateOptions.get(0);
        }
        stateFilterView.setOnClickListener(new StatusMenuToggleListener(this));
        return dropDown;
    }

    /**
     * Builds the two-level field list used when rootId is the default, shows the field label and
     * makes that label toggle menu 1.
     */
    public final View createFieldFilterView(View view, List<QueryLiveCategory.ParentCategoriesEntity> categories) {
        fieldFilterView.setVisibility(View.VISIBLE);
        TwoListFilterView twoListFilterView = new TwoListFilterView(view.getContext());
        twoListFilterView.setData(categories);
        twoListFilterView.setOnFilterSelectListener(new TwoListFilterListener(this));
        fieldFilterView.setOnClickListener(new MenuToggleListener(this));
        return twoListFilterView;
    }

    /**
     * Closes the drop-down only if it exists and is showing, and returns whether it did so.
     */
    public boolean closeMenuIfOpen() {
        if (dropDownMenu != null && dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
            return true;
        }
        return false;
    }

    /**
     * A null item changes nothing but still sends the stats event. A default item resets the label
     * to the default text; otherwise a LabeledItemInfo's label is preferred over the item's name.
     */
    public final void onFieldSelected(ItemInfo item) {
        if (item != null) {
            selectedField = item;
            if (item.isDefault()) {
                fieldFilterView.setText(R.string.home_roadshow_filter_field_default_name);
                fieldFilterView.setSelected(false);
            } else {
                if (item instanceof LabeledItemInfo) {
                    fieldFilterView.setText(((LabeledItemInfo) item).label);
                } else {
                    fieldFilterView.setText(item.getName());
                }
                fieldFilterView.setSelected(true);
            }
            applyFilters();
        }
        AppUtils2.sendStatsMap("page", "全部路演列表-领域筛选", "922603190302");
    }

    public final void onStateSelected(ItemInfo item) {
        if (item != null) {
            selectState(item);
            applyFilters();
        }
        AppUtils2.sendStatsMap("page", "全部路演列表-状态筛选", "922603190301");
    }

    /**
     * Writes the current filters into the list fragment's own argument bundle and asks it to
     * reload. Example: state id 2, no field picked, rootId 5 and the box checked give liveState 2,
     * categoryIds [5] and filtered true.
     */
    public void applyFilters() {
        final Bundle state = listFragment.getArguments();
        if (selectedState != null) {
            state.putInt("liveState", selectedState.getId());
        } else {
            state.putInt("liveState", 0);

        }
        ArrayList<Integer> categoryIds = new ArrayList<>();
        if (selectedField != null) {
            categoryIds.add(selectedField.getId());
        } else {
            categoryIds.add(rootId);
        }
        state.putIntegerArrayList("categoryIds", categoryIds);
        if (nonPrivilegedCheck != null && nonPrivilegedCheck.isChecked()) {
            state.putBoolean("filtered", true);
        } else {
            state.putBoolean("filtered", false);
        }
        listFragment.reload();
    }

    /**
     * Only the live state is restored, and only after onViewCreated has built stateOptions. A
     * matching id goes through onStateSelected, so it also reloads the list and sends the stats
     * event.
     */
    public void restoreState(Bundle state) {
        if (state == null) {
            return;
        }
        if (state.containsKey("liveState")) {
            int id = state.getInt("liveState");
            if (stateOptions != null) {
                for (ItemInfo item : stateOptions) {
                    if (item.getId() == id) {
                        onStateSelected(item);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The old button is looked up through the current selectedState, so it must be cleared before
     * selectedState is replaced.
     */
    public final void selectState(ItemInfo tag) {
        final View oldSelector = filterContainer.findViewWithTag(selectedState);
        if (oldSelector != null) {
            oldSelector.setSelected(false);
        }
        final View newSelector = filterContainer.findViewWithTag(tag);
        if (newSelector != null) {
            newSelector.setSelected(true);
        }
        selectedState = tag;
        if (tag.isDefault()) {
            stateFilterView.setText(R.string.home_roadshow_filter_state_default_name);
            stateFilterView.setSelected(false);
        } else {
            stateFilterView.setText(tag.getName());
            stateFilterView.setSelected(true);
        }
    }

    @Override
    @NonNull
    public String getSuffix() {
        // Example: rootId 0 gives "All", and rootId 7 gives "7".
        int id = rootId;
        if (id == DEFAULT_ROOT_ID) {
            return "All";
        } else {
            return String.valueOf(id);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            rootId = arguments.getInt("root_id", DEFAULT_ROOT_ID);
        }
        // configure state filter parameter from RoadshowFragment argument
        String key = String.valueOf(rootId);
        // The parent keeps one bundle per child, keyed by the root id as text; for example, rootId
        // 3 reads parentArgs.getBundle("3").
        Fragment parent = getParentFragment();
        if (parent != null) {
            Bundle parentArgs = parent.getArguments();
            if (parentArgs != null) {
                Bundle childArgs = parentArgs.getBundle(key);
                if (childArgs != null) {
                    liveState = childArgs.getInt("liveState", 0);
                }
            }
        }
        FragmentActivity activity = getActivity();
        // Scoping to the activity lets every child fragment share one CategoryViewModel, and so
        // one loaded category list.
        viewModel = new ViewModelProvider(activity).get(CategoryViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_home_fragment_roadshow_child, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stateFilterView = view.findViewById(R.id.state_filter);
        fieldFilterView = view.findViewById(R.id.field_filter);

        FragmentActivity activity = getActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);

        // dropDownMenu must be found before createStatusFilterView runs, because that method
        // inflates into it.
        dropDownMenu = view.findViewById(R.id.filter_menu);
        dropDownMenu.setOnMenuViewOpenListener(new MenuOpenListener(this));
        dropDownMenu.setOnMenuViewDismissListener(new MenuDismissListener(this));
        ArrayList<View> menuViews = new ArrayList<>();
        View statusFilterView = createStatusFilterView(inflater);
        menuViews.add(statusFilterView);
        // Categories are read only once, here. If none have been posted yet, no field menu is
        // added for this view.
        List<QueryLiveCategory.ParentCategoriesEntity> categories = viewModel.liveCategories.getValue();
        if (rootId == DEFAULT_ROOT_ID) {
            if (categories != null) {
                // two-level field filter when all categories are shown
                View fieldFilterView = createFieldFilterView(view, categories);
                menuViews.add(fieldFilterView);
            }
        } else {
            if (categories != null) {
                for (QueryLiveCategory.ParentCategoriesEntity parent : categories) {
                    if (parent.categoryId == rootId
                        && parent.subCategories != null && parent.subCategories.size() > 0) {
                        this.fieldFilterView.setVisibility(View.VISIBLE);
                        ArrayList<ItemInfo> fields = new ArrayList<>();
                        String all = view.getContext().getString(R.string.all);
                        // The leading "all" item carries rootId and the default flag, so picking
                        // it resets the label and filters by the root category again.
                        fields.add(new BasicItemInfo(all, rootId, true));
                        fields.addAll(parent.subCategories);
                        // Add choose field dropdown menu to the drop down menu list
                        final View gridMenuView = inflater.inflate(
                            R.layout.home_roadshow_filter_grid, dropDownMenu, false);
                        GridView grid = gridMenuView.findViewById(R.id.grid);
                        grid.setOnItemClickListener(new FilterGridItemClickListener(this));
                        FilterGridAdapter adapter = new FilterGridAdapter(getActivity(), fields);
                        grid.setAdapter(adapter);
                        // Marks the leading "all" cell as checked at the start.
                        grid.setItemChecked(0, true);
                        gridView = grid;

                        this.fieldFilterView.setOnClickListener(new FieldMenuToggleListener(this));
                        menuViews.add(gridMenuView);
                        break;
                    }
                }
            }
        }
        // The state view is added first and any field view second, matching the ids 0 and 1 that
        // the listeners use for them.
        dropDownMenu.setDropDownMenu(menuViews);

        // non-privileged.
        nonPrivilegedCheck = view.findViewById(R.id.check_filter_non_privileged);
        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        boolean showOnly = prefs.prefs.getBoolean(prefs.encrypt("video_available"), false);
        // The stored value is applied before the listener is attached, so restoring it does not
        // run FilterCheckedListener. That listener would call applyFilters before listFragment
        // exists.
        nonPrivilegedCheck.setChecked(showOnly);
        nonPrivilegedCheck.setOnCheckedChangeListener(new FilterCheckedListener(this));
        View privilegedFilterView = view.findViewById(R.id.filter_non_privileged);
        privilegedFilterView.setOnClickListener(new CheckToggleListener(this));

        // initialize live data fragment
        ArrayList<Integer> categoryIds = new ArrayList<>();
        categoryIds.add(rootId);

        // Starting arguments for the list: the root category, the starting state and an empty
        // keyword. The other flags are passed to the list fragment as given.
        Bundle listArguments = new Bundle();
        listArguments.putBoolean("showSubscriber", true);
        listArguments.putBoolean("show_total", false);
        listArguments.putBoolean("showLike", true);
        listArguments.putIntegerArrayList("categoryIds", new ArrayList<>(categoryIds));
        listArguments.putInt("liveState", liveState);
        listArguments.putString("keyword", "");
        listArguments.putInt("type", 12);
        listArguments.putInt("myType", 12);
        listArguments.putString("footer_Label", "");
        LiveDataBeansListFragment liveDataBeansListFragment = new LiveDataBeansListFragment();
        liveDataBeansListFragment.setArguments(listArguments);

        listFragment = liveDataBeansListFragment;
        // filtered is added after setArguments and writes into the same bundle the list fragment
        // now holds.
        Bundle listArgs = listFragment.getArguments();
        if (listArgs != null) {
            listArgs.putBoolean("filtered", nonPrivilegedCheck.isChecked());
        }
        FragmentManager manager = getChildFragmentManager();
        // replace puts the list into R.id.content and drops any fragment already there.
        manager.beginTransaction()
            .replace(R.id.content, listFragment)
            .commit();
    }

    @Override
    @NonNull
    public String getTitle() {
        return "3C-RoadshowList";
    }

    @Override
    public String getCategory() {
        return ActionKeys.buildKey(this);
    }


}
