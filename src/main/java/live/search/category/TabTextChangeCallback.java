/*
 * Restyles the second drop-down tab, index 1, whenever its text changes, reporting the action on
 * each call and returning the text unchanged.
 */
package live.search.category;

import kotlin.collections.MapsKt;
import app.cache.ActionReporter;
import app.live.nav.StringResources;

import com.selmetix.lib.pui.widget.dropdown.DropDownMenu;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * 多级菜单的变化回调
 */
public final class TabTextChangeCallback implements DropDownMenu.OnMenuTabTextChangeCallback {
    public final LiveCategoryMenu menu;

    public TabTextChangeCallback(LiveCategoryMenu liveCategoryMenu) {
        this.menu = liveCategoryMenu;
    }

    @Override // com.selmetix.lib.pui.widget.dropdown.DropDownMenu.OnMenuTabTextChangeCallback
    public final String transformText(int index, String text) {
        LiveCategoryMenu liveCategoryMenu = this.menu;
        Intrinsics.checkNotNullParameter(liveCategoryMenu, "this$0");
        ActionReporter.reportAction("922603190267", MapsKt.mapOf(new Pair<>("Page", "搜索-路演")));
        // When the text equals the default category label the colour is reset, so only a real
        // category choice shows highlighted; the index argument is ignored.
        if (Intrinsics.areEqual(text, liveCategoryMenu.context.getString(StringResources.live_category))) {
            liveCategoryMenu.dropMenu.unChangeTabTextColor(1);
        } else {
            liveCategoryMenu.dropMenu.changeTabTextColor(1);
        }
        return text;
    }
}
