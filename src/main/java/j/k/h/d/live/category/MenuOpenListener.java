/*
 * When a drop-down menu opens, marks its own label as selected and not activated. The other label
 * is deselected and shows activated only if its filter holds a non-default choice. Menu 0 is the
 * state filter, menu 1 the field filter, and other ids change nothing.
 */
package j.k.h.d.live.category;

import com.selmetix.lib.pui.widget.SimpleDropDownMenu;

/**
 * When dropdown menu open
 */
public final class MenuOpenListener implements SimpleDropDownMenu.OnMenuViewOpenListener {

    public final RoadshowChildFragment fragment;

    public MenuOpenListener(RoadshowChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOpen(int menuId) {
        if (menuId == 0) {
            fragment.stateFilterView.setSelected(true);
            fragment.stateFilterView.setActivated(false);
            // Example: opening menu 0 after a sub-category was picked leaves the field label
            // activated, so the field filter still shows as on.
            if (fragment.selectedField == null || fragment.selectedField.isDefault()) {
                fragment.fieldFilterView.setActivated(false);
            } else {
                fragment.fieldFilterView.setActivated(true);
            }
            fragment.fieldFilterView.setSelected(false);
        } else if (menuId == 1) {
            fragment.fieldFilterView.setSelected(true);
            fragment.fieldFilterView.setActivated(false);
            if (fragment.selectedState == null || fragment.selectedState.isDefault()) {
                fragment.stateFilterView.setActivated(false);
            } else {
                fragment.stateFilterView.setActivated(true);
            }
            fragment.stateFilterView.setSelected(false);
        }
    }
}
