/*
 * Rx mapping step that ignores its input and returns the category tree parsed from the bundled
 * livecategory.json asset. A read failure surfaces in the stream as an IOException.
 */
package j.k.h.d.live.category;

import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.active.live.api.QueryLiveCategory;

import app.common.CommonUtils;
import app.calendar.AssetReader;

import io.reactivex.functions.Function;

import java.io.IOException;

public final class LiveCategoryLoader implements Function {

    public static final LiveCategoryLoader instance = new LiveCategoryLoader();

    @Override
    public final Object apply(Object o) throws IOException {
        String json = AssetReader.readAsset(Utils.getApp(), "livecategory.json");
        return CommonUtils.parseObject(json, QueryLiveCategory.ParentCategoriesEntity.class);
    }
}
