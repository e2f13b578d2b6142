/*
 * Adjusts the text of the first drop-down tab, index 0, when it changes and reports the action on
 * each call. It swaps the all-states label for the plain live-state label and resets the tab's
 * colour.
 */
package live.search.category;

import kotlin.collections.MapsKt;
import app.cache.ActionReporter;
import app.live.nav.StringResources;

import com.selmetix.lib.pui.widget.dropdown.DropDownMenu;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * 直播间字符串转换
 */
public final class StateTabTextChangeCallback implements DropDownMenu.OnMenuTabTextChangeCallback {
    public final LiveCategoryMenu menu;

    public StateTabTextChangeCallback(LiveCategoryMenu liveCategoryMenu) {
        this.menu = liveCategoryMenu;
    }

    @Override // com.selmetix.lib.pui.widget.dropdown.DropDownMenu.OnMenuTabTextChangeCallback
    public final String transformText(int index, String text) {
        LiveCategoryMenu liveCategoryMenu = this.menu;
        Intrinsics.checkNotNullParameter(liveCategoryMenu, "this$0");
        ActionReporter.reportAction("922603190266", MapsKt.mapOf(new Pair<>("Page", "搜索-路演")));
        // The index argument is not read, so tab 0 is the one restyled. Any other text is returned
        // as it is and shown highlighted.
        if (Intrinsics.areEqual(text, liveCategoryMenu.context.getString(StringResources.all_live_state))) {
            liveCategoryMenu.dropMenu.unChangeTabTextColor(0);
            text = liveCategoryMenu.context.getString(StringResources.live_state);
        } else {
            liveCategoryMenu.dropMenu.changeTabTextColor(0);
        }
        return text;
    }
}
