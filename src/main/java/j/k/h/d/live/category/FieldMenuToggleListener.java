/*
 * Click handler for the field label. It closes the drop-down when menu 1, the field menu, is
 * already showing, and otherwise opens menu 1, including when menu 0 is showing.
 */
package j.k.h.d.live.category;

import android.view.View;

/**
 * Field menu toggle open or collapse
 */
public final class FieldMenuToggleListener implements View.OnClickListener {

    public final RoadshowChildFragment fragment;

    public FieldMenuToggleListener(RoadshowChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        //noinspection ConstantConditions
        if (fragment.dropDownMenu.isShowing() && fragment.dropDownMenu.getCurrentMenuId() == 1) {
            fragment.dropDownMenu.closeMenu();
        } else {
            fragment.dropDownMenu.openMenu(1);
        }
    }
}
