package live.search.category;

import com.selmetix.midavex.live.search.widget.CategoryFilterView;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * 分类数据转树
 */
public final class CategoryListMapper implements Function {
    public final CategoryFilterView filterView;

    public CategoryListMapper(CategoryFilterView categoryFilterView) {
        this.filterView = categoryFilterView;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        CategoryFilterView categoryFilterView = this.filterView;
        List list = (List) obj;
        int i = CategoryFilterView.initMarker;
        Intrinsics.checkNotNullParameter(categoryFilterView, "this$0");
        Intrinsics.checkNotNullParameter(list, "it");
        // The reset click builds its tree with the same buildTree call, so both paths give the
        // same structure from one list.
        return categoryFilterView.buildTree(list);
    }
}
