/*
 * Supplies the bundled livecategory.json categories in place of an error in a reactive chain tied
 * to LiveCategoryMenu, reading the asset through the menu's context and parsing it with Gson into
 * the list type from CategoryListTypeToken.
 */
package live.search.category;

import app.calendar.AssetReader;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import com.selmetix.lib.active.live.api.QueryLiveCategory;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * 后备的回落分类
 */
public final class FallbackCategoryLoader implements Function<Throwable, List<QueryLiveCategory.ParentCategoriesEntity>> {
    public final LiveCategoryMenu menu;

    public FallbackCategoryLoader(LiveCategoryMenu liveCategoryMenu) {
        this.menu = liveCategoryMenu;
    }

    @Override // io.reactivex.functions.Function
    public final List<QueryLiveCategory.ParentCategoriesEntity> apply(Throwable obj) throws IOException {
        LiveCategoryMenu liveCategoryMenu = this.menu;
        Throwable th = obj;
        Intrinsics.checkNotNullParameter(liveCategoryMenu, "this$0");
        Intrinsics.checkNotNullParameter(th, "it");
        String json = AssetReader.readAsset(liveCategoryMenu.context, "livecategory.json");
        Object fromJson = new Gson().fromJson(json, new CategoryListTypeToken().getType());
        // A null parse result fails this check with an exception instead of reaching downstream; a
        // failed asset read throws IOException instead.
        Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(s, founderListType)");
        return (List) fromJson;
    }
}
