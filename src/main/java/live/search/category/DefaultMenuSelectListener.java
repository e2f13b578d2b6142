/*
 * Handles picks from the default drop-down menu of LiveCategoryMenu, updating the menu's
 * remembered position and reporting the result through its selection callback.
 */
package live.search.category;

import app.log.LogFacade;

import com.selmetix.lib.active.live.api.QueryLiveCategory;
import com.selmetix.lib.pui.widget.dropdown.DropDownMenu;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultMenuSelectListener implements DropDownMenu.OnDefultMenuSelectListener {
    public final LiveCategoryMenu menu;

    public DefaultMenuSelectListener(LiveCategoryMenu liveCategoryMenu) {
        this.menu = liveCategoryMenu;
    }

    @Override // com.selmetix.lib.pui.widget.dropdown.DropDownMenu.OnDefultMenuSelectListener
    public final void onSelectDefaultMenu(int index, int position, String text) {
        LiveCategoryMenu liveCategoryMenu = this.menu;
        Intrinsics.checkNotNullParameter(liveCategoryMenu, "this$0");
        LogFacade.debugWithTag("SearchResultDropMenuImpl", "index:" + index + "  pos:" + position + "  clickstr:" + text);
        // Only menu 0 changes state, by storing its position as lastIndex. For any other index
        // lastIndex keeps its earlier value, so the callback below still reports the last pick
        // made in menu 0.
        if (index != 0) {
            if (index == 1) {
                QueryLiveCategory category = liveCategoryMenu.categoryMap.get(position);
            }
        } else {
            liveCategoryMenu.lastIndex = position;
        }
        // The callback is optional; when none is set the pick is only logged and, for menu 0,
        // remembered.
        Function2 callback = liveCategoryMenu.selectionCallback;
        if (callback != null) {
            callback.invoke(liveCategoryMenu.lastIndex, liveCategoryMenu.selectedIds);
        }
    }
}
