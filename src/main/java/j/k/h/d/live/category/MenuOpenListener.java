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
        RoadshowChildFragment fragment1 = this.fragment;
        // Menu 0 is state, 1 is field. The opened menu's label is selected; the other label is
        // activated only while a non-default choice is active. Other ids change nothing.
        if (menuId == 0) {
            fragment1.stateFilterView.setSelected(true);
            fragment1.stateFilterView.setActivated(false);
            if (fragment1.selectedField == null || fragment1.selectedField.isDefault()) {
                fragment1.fieldFilterView.setActivated(false);
            } else {
                fragment1.fieldFilterView.setActivated(true);
            }
            fragment1.fieldFilterView.setSelected(false);
        } else if (menuId == 1) {
            fragment1.fieldFilterView.setSelected(true);
            fragment1.fieldFilterView.setActivated(false);
            if (fragment1.selectedState == null || fragment1.selectedState.isDefault()) {
                fragment1.stateFilterView.setActivated(false);
            } else {
                fragment1.stateFilterView.setActivated(true);
            }
            fragment1.stateFilterView.setSelected(false);
        }
    }
}
