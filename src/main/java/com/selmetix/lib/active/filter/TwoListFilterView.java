/*
 * Two-column category filter: a main list of parent categories and a sub list of the chosen
 * parent's children. setData builds mainItems and a map from main id to sub list, and each list in
 * that map starts with an "all" entry. Clicking a main row switches the sub list and selects its
 * first entry. Clicking a sub row only changes selectedSub. Both kinds of click send an analytics
 * event. The listener hears about a choice only on reset or confirm, and it always receives
 * selectedSub.
 */
package com.selmetix.lib.active.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selmetix.lib.active.live.api.QueryLiveCategory;

import app.res.common.LayoutIds;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import app.ui.model.BasicItemInfo;
import app.ui.model.ItemInfo;
import app.ui.model.ItemSelectListener;
import app.ui.model.LabeledItemInfo;
import app.cache.ActionReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TwoListFilterView extends RelativeLayout implements
        AdapterView.OnItemClickListener, View.OnClickListener{
    public ItemSelectListener filterListener;
    public FilterListAdapter mainAdapter;
    public ListView mainListView;
    public FilterListAdapter subAdapter;
    public ListView subListView;
    /**
     * Keyed by main item id. Every list put here begins with an "all" entry, so index 0 exists for
     * each key.
     */
    public SparseArray<List<ItemInfo>> subCategoryMap = new SparseArray<>();
    public List<ItemInfo> mainItems = new ArrayList<>();
    /**
     * Kept across setData calls as long as its id still appears in the new data.
     */
    public ItemInfo selectedMain;
    public ItemInfo selectedSub;

    public TwoListFilterView(Context context) {
        this(context, null);
    }

    public TwoListFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public TwoListFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(LayoutIds.lib_two_list_filter, this);
        mainListView = findViewById(ViewIds.main_filters_list);
        mainAdapter = new FilterListAdapter(context, LayoutIds.lib_active_item_live_filter_main, mainListView);
        mainListView.setAdapter(mainAdapter);
        mainListView.setOnItemClickListener(this);
        subListView = findViewById(ViewIds.sub_filters_list);
        subAdapter = new FilterListAdapter(context, LayoutIds.lib_active_item_live_filter_sub, subListView);
        subListView.setAdapter(subAdapter);
        subListView.setOnItemClickListener(this);
        findViewById(ViewIds.reset).setOnClickListener(this);
        findViewById(ViewIds.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.reset){
            // Expects setData to have run first; before that, mainItems is empty and get(0)
            // throws.
            selectedMain = mainItems.get(0);
            List<ItemInfo> subItems = subCategoryMap.get(selectedMain.getId());
            selectedSub = subItems.get(0);
            mainAdapter.selectedItem = selectedMain;
            subAdapter.selectedItem = selectedSub;
            mainAdapter.setDatas(mainItems);
            subAdapter.setDatas(subCategoryMap.get(selectedMain.getId()));
            // Checks the first row at once; the adapters' getView then keeps checks in line with
            // selectedItem as rows are redrawn.
            mainListView.setItemChecked(0, true);
            subListView.setItemChecked(0, true);
            if (filterListener != null){
                filterListener.onItemSelected(selectedSub);
            }
        }else if (id == ViewIds.confirm) {
            if (filterListener != null){
                filterListener.onItemSelected(selectedSub);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the adapter of whichever list was clicked, since both lists share
        // this listener.
        final ItemInfo selected = (ItemInfo) parent.getAdapter().getItem(position);

        int parentId = parent.getId();
        if (parentId == ViewIds.main_filters_list){
            selectedMain = selected;
            mainAdapter.selectedItem = selectedMain;
            List<ItemInfo> subItems = subCategoryMap.get(selectedMain.getId());
            // Moving to a new main category always resets the sub choice to that category's "all"
            // entry. The listener is not told until confirm.
            selectedSub = subItems.get(0);
            subAdapter.setDatas(subItems);
            subAdapter.selectedItem = selectedSub;
            subListView.setItemChecked(0, true);

            HashMap<String, String> kv = new HashMap<>();
            // A LabeledItemInfo reports its label; other items report their display name.
            if (selectedMain instanceof LabeledItemInfo) {
                LabeledItemInfo item = (LabeledItemInfo) selectedMain;
                kv.put("field", item.label);
            } else {
                kv.put("field", selected.getName());
            }
            kv.put("page_source", "3C-all-Roadshow");
            ActionReporter.reportAction("922603190380", kv);
        }else if (parentId == ViewIds.sub_filters_list){
            selectedSub = selected;
            subAdapter.selectedItem = selectedSub;

            HashMap<String, String> kv = new HashMap<>();
            if (selectedSub instanceof LabeledItemInfo) {
                LabeledItemInfo item = (LabeledItemInfo) selectedSub;
                kv.put("fieldDetail", item.label);
            } else {
                kv.put("fieldDetail", selected.getName());
            }
            kv.put("page_source", "3C-all-Roadshow");
            ActionReporter.reportAction("922603190380", kv);
        }
    }

    /**
     * Rebuilds both columns from scratch. Main index 0 is always the "all fields" item with id 0,
     * and its sub list is a single "all" item. Each category becomes a main item, and its sub list
     * is a LabeledItemInfo "all" entry carrying the category's id and name, followed by its
     * subcategories. A null list of categories leaves only the "all" entries.
     */
    public void setData(List<QueryLiveCategory.ParentCategoriesEntity> categories) {
        subCategoryMap.clear();
        mainItems.clear();
        BasicItemInfo all = new BasicItemInfo(getContext().getString(ResourceIds.all_live_field), 0, true);
        mainItems.add(all);
        // Set only on the first call; later calls keep the user's earlier choice.
        if (selectedMain == null) {
            selectedMain = all;
        }
        List<ItemInfo> allSubItems = new ArrayList<>();
        BasicItemInfo allSub = new BasicItemInfo(getContext().getString(ResourceIds.all), 0, true);
        allSubItems.add(allSub);
        // The earlier sub choice is kept even if the main choice survives, without checking that
        // it is still in the new sub list.
        if (selectedSub == null) {
            selectedSub = allSub;
        }

        subCategoryMap.put(all.id, allSubItems);
        if (categories != null) {
            for (QueryLiveCategory.ParentCategoriesEntity category : categories) {
                mainItems.add(category);
                List<ItemInfo> subItems = new ArrayList<>();
                subItems.add(new LabeledItemInfo(getContext().getString(ResourceIds.all),
                        category.getId(), category.getName()));
                // A category with a null or empty list of subcategories still gets its "all"
                // entry, so its sub list is never empty.
                if (category.subCategories != null && category.subCategories.size() > 0) {
                    subItems.addAll(category.subCategories);
                }
                subCategoryMap.put(category.getId(), subItems);
            }

        }
        // Example: selectedMain has id 7, and the new categories lack id 7, so map.get(7) is null
        // and both selections go back to the "all" items.
        if (subCategoryMap.get(selectedMain.getId()) == null) {
            selectedMain = all;
            selectedSub = allSub;
        }
        mainAdapter.selectedItem = selectedMain;
        subAdapter.selectedItem = selectedSub;

        mainAdapter.setDatas(mainItems);
        // A kept selectedMain whose id is missing from the new categories was reset to "all" above.
        subAdapter.setDatas(subCategoryMap.get(selectedMain.getId()));
        // Only row 0 is checked here; getView re-checks rows by id against selectedItem when they
        // are drawn.
        mainListView.setItemChecked(0, true);
        subListView.setItemChecked(0, true);
    }

    /**
     * The listener receives selectedSub from reset and confirm only, never from a row click.
     */
    public void setOnFilterSelectListener(ItemSelectListener listener) {
        filterListener = listener;
    }
}
