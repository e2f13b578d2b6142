/*
 * When a drop-down menu closes, clears the selected look of its label and sets the label's
 * activated look to show whether a non-default choice is in force. Menu 0 is the state filter and
 * menu 1 the field filter.
 */
package j.k.h.d.live.category;

import com.selmetix.lib.pui.widget.SimpleDropDownMenu;

/**
 * When dropdown menu close
 */
public final class MenuDismissListener implements SimpleDropDownMenu.OnMenuViewDismissListener {

    public final RoadshowChildFragment fragment;

    public MenuDismissListener(RoadshowChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(int menuId) {
        if (menuId == 0) {
            fragment.stateFilterView.setSelected(false);
            // A null choice counts as default, for example before the user has picked anything.
            if (fragment.selectedState == null || fragment.selectedState.isDefault()) {
                fragment.stateFilterView.setActivated(false);
            } else {
                fragment.stateFilterView.setActivated(true);
            }
        }
        if (menuId == 1) {
            fragment.fieldFilterView.setSelected(false);
            if (fragment.selectedField == null || fragment.selectedField.isDefault()) {
                fragment.fieldFilterView.setActivated(false);
            } else {
                fragment.fieldFilterView.setActivated(true);
            }
        }
    }
}
