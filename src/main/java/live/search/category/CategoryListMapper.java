/*
 * Maps the category list emitted by a reactive chain into a FilterRoot tree by handing it to the
 * view's buildTree, so the chain can pass a ready tree on to the filter UI.
 */
package live.search.category;

import com.selmetix.midavex.live.search.widget.CategoryFilterView;

import java.util.List;

import app.filter.model.FilterRoot;
import com.selmetix.lib.active.live.api.QueryLiveCategory;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * 分类数据转树
 */
public final class CategoryListMapper implements Function<List<QueryLiveCategory.ParentCategoriesEntity>, FilterRoot> {
    public final CategoryFilterView filterView;

    public CategoryListMapper(CategoryFilterView categoryFilterView) {
        this.filterView = categoryFilterView;
    }

    @Override // io.reactivex.functions.Function
    public final FilterRoot apply(List<QueryLiveCategory.ParentCategoriesEntity> obj) {
        CategoryFilterView categoryFilterView = this.filterView;
        List<QueryLiveCategory.ParentCategoriesEntity> list = obj;
        Intrinsics.checkNotNullParameter(categoryFilterView, "this$0");
        Intrinsics.checkNotNullParameter(list, "it");
        // The list must be non-null: a null emission fails the check above before buildTree runs.
        return categoryFilterView.buildTree(list);
    }
}
