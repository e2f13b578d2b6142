/*
 * Indexes each emitted list of parent categories into the menu's categoryMap by position, so a
 * later menu pick can look a category up by that position.
 */
package live.search.category;

import com.selmetix.lib.active.live.api.QueryLiveCategory;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**  缓存数据
 * 分类数据缓存索引
 */
public final class ParentCategoryIndexer implements Consumer {
    public final LiveCategoryMenu menu;

    public ParentCategoryIndexer(LiveCategoryMenu liveCategoryMenu) {
        this.menu = liveCategoryMenu;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        LiveCategoryMenu liveCategoryMenu = this.menu;
        Iterable<QueryLiveCategory.ParentCategoriesEntity> iterable = (List) obj;
        Intrinsics.checkNotNullParameter(liveCategoryMenu, "this$0");
        Intrinsics.checkNotNullExpressionValue(iterable, "list");
        // Keys follow list order from 0: a list of three entries is stored at keys 0, 1 and 2,
        // each put replacing what was at that key.
        int i = 0;
        for (QueryLiveCategory.ParentCategoriesEntity parentCategoriesEntity : iterable) {
            int next = i + 1;
            if (i >= 0) {
                liveCategoryMenu.categoryMap.put(i, parentCategoriesEntity);
                i = next;
            } else {
                // The index only goes negative after passing Integer.MAX_VALUE, and then the loop
                // throws instead of storing a negative key.
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }
}
