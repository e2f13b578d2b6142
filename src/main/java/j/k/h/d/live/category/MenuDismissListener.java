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
        RoadshowChildFragment fragment1 = this.fragment;
        // On close, the label loses selected. It stays activated only while a non-default choice
        // is active, so a filtered menu stays highlighted.
        if (menuId == 0) {
            fragment1.stateFilterView.setSelected(false);
            if (fragment1.selectedState == null || fragment1.selectedState.isDefault()) {
                fragment1.stateFilterView.setActivated(false);
            } else {
                fragment1.stateFilterView.setActivated(true);
            }
        }
        if (menuId == 1) {
            fragment1.fieldFilterView.setSelected(false);
            if (fragment1.selectedField == null || fragment1.selectedField.isDefault()) {
                fragment1.fieldFilterView.setActivated(false);
            } else {
                fragment1.fieldFilterView.setActivated(true);
            }
        }
    }
}
