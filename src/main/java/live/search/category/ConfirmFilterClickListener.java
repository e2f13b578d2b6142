/*
 * Confirms the current filter choice on click by passing the view's selectedIds to notifySelected
 * unchanged.
 */
package live.search.category;

import android.view.View;

import com.selmetix.midavex.live.search.widget.CategoryFilterView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 确认当前选择
 */
public final class ConfirmFilterClickListener implements View.OnClickListener {
    public final CategoryFilterView filterView;

    public ConfirmFilterClickListener(CategoryFilterView categoryFilterView) {
        this.filterView = categoryFilterView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryFilterView categoryFilterView = this.filterView;
        Intrinsics.checkNotNullParameter(categoryFilterView, "this$0");
        // The ids are whatever the view holds at click time; this listener keeps no copy of its
        // own.
        categoryFilterView.notifySelected(categoryFilterView.selectedIds);
    }
}
