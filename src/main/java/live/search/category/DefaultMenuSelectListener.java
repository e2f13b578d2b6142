package live.search.category;

import app.log.LogFacade;

import com.selmetix.lib.active.live.api.QueryLiveCategory;
import com.selmetix.lib.pui.widget.dropdown.DropDownMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultMenuSelectListener implements DropDownMenu.OnDefultMenuSelectListener {
    public final LiveCategoryMenu menu;

    public DefaultMenuSelectListener(LiveCategoryMenu liveCategoryMenu) {
        this.menu = liveCategoryMenu;
    }

    @Override // com.selmetix.lib.pui.widget.dropdown.DropDownMenu.OnDefultMenuSelectListener
    public final void onSelectDefaultMenu(int i, int i2, String str) {
        LiveCategoryMenu liveCategoryMenu = this.menu;
        Intrinsics.checkNotNullParameter(liveCategoryMenu, "this$0");
        LogFacade.debugWithTag("SearchResultDropMenuImpl", "index:" + i + "  pos:" + i2 + "  clickstr:" + str);
        // Only menu 0 updates lastIndex; a pick in menu 1 leaves it unchanged.
        if (i != 0) {
            if (i == 1) {
                QueryLiveCategory category = liveCategoryMenu.categoryMap.get(i2);
            }
        } else {
            liveCategoryMenu.lastIndex = i2;
        }
        // The callback runs after every pick in either menu, with lastIndex and selectedIds. If no
        // callback is set, the pick is only logged.
        Function2 callback = liveCategoryMenu.selectionCallback;
        if (callback != null) {
            Unit unit = (Unit) callback.invoke(liveCategoryMenu.lastIndex, liveCategoryMenu.selectedIds);
        }
    }
}
