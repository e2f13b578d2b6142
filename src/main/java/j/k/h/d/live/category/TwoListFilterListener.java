/*
 * Receives picks from the two-level field list in the all-categories layout, applies the item as
 * the field filter and closes the drop-down.
 */
package j.k.h.d.live.category;

import app.ui.model.ItemInfo;
import app.ui.model.ItemSelectListener;

/**
 * Listen item select on dropDownMenu
 */
public class TwoListFilterListener implements ItemSelectListener {

    public final RoadshowChildFragment fragment;

    public TwoListFilterListener(RoadshowChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(ItemInfo item) {
        fragment.onFieldSelected(item);
        this.fragment.dropDownMenu.closeMenu();
    }
}
