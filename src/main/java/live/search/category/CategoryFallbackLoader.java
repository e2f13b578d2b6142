/*
 * Recovers a failed category request in a reactive chain by replacing the error with the category
 * list bundled as the livecategory.json asset. The throwable is not used apart from its null
 * check. The asset is read through the view's context and parsed with Gson into the list type
 * given by CategoryListTypeToken.
 */
package live.search.category;

import app.calendar.AssetReader;

import com.google.gson.Gson;
import com.selmetix.midavex.live.search.widget.CategoryFilterView;

import java.io.IOException;
import java.util.List;

import com.selmetix.lib.active.live.api.QueryLiveCategory;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * 分类数据回落
 */
public final class CategoryFallbackLoader implements Function<Throwable, List<QueryLiveCategory.ParentCategoriesEntity>> {
    public final CategoryFilterView filterView;

    public CategoryFallbackLoader(CategoryFilterView categoryFilterView) {
        this.filterView = categoryFilterView;
    }

    @Override // io.reactivex.functions.Function
    public final List<QueryLiveCategory.ParentCategoriesEntity> apply(Throwable obj) throws IOException {
        CategoryFilterView categoryFilterView = this.filterView;
        Throwable th = obj;
        Intrinsics.checkNotNullParameter(categoryFilterView, "this$0");
        Intrinsics.checkNotNullParameter(th, "it");
        // A failed asset read surfaces as IOException, so the fallback itself can still fail the
        // stream.
        String json = AssetReader.readAsset(categoryFilterView.getContext(), "livecategory.json");
        Object fromJson = new Gson().fromJson(json, new CategoryListTypeToken().getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(s, founderListType)");
        return (List) fromJson;
    }
}
