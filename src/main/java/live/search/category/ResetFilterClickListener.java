/*
 * Resets the category filter on click. When data has been loaded it rebuilds the tree from it,
 * restyles its groups and hands it to the FilterTreeView, then clears the selection and notifies
 * listeners of the empty choice.
 */
package live.search.category;

import android.view.View;

import com.selmetix.midavex.live.search.widget.CategoryFilterView;
import com.selmetix.midavex.live.search.widget.FilterTreeView;

import app.live.nav.IdRes2;
import app.filter.model.FilterRoot;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * 重置筛选条件
 */
public final class ResetFilterClickListener implements View.OnClickListener {
    public final CategoryFilterView filterView;

    public ResetFilterClickListener(CategoryFilterView categoryFilterView) {
        this.filterView = categoryFilterView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryFilterView categoryFilterView = this.filterView;
        Intrinsics.checkNotNullParameter(categoryFilterView, "this$0");
        List list = categoryFilterView.datas;
        // With no data loaded the tree is left as it is, but the selection is still cleared below.
        if (list != null) {
            FilterRoot buildTree = categoryFilterView.buildTree(list);
            categoryFilterView.initGroupStyle(buildTree);
            ((FilterTreeView) categoryFilterView.findViewById(IdRes2.filterView)).setFilterGroup(buildTree);
        }
        List emptySelection = EmptyList.INSTANCE;
        // selectedIds is cleared before notifying, so the view's state matches what listeners
        // receive.
        categoryFilterView.selectedIds = emptySelection;
        categoryFilterView.notifySelected(emptySelection);
    }
}
