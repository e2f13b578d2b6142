/*
 * Click handler for the field label in the all-categories layout. It closes the drop-down if menu
 * 1, the field menu, is showing, and otherwise opens menu 1.
 */
package j.k.h.d.live.category;

import android.view.View;

/**
 * used as field menu toggle collapse listener
 */
public final class MenuToggleListener implements View.OnClickListener {

    public final RoadshowChildFragment fragment;

    public MenuToggleListener(RoadshowChildFragment fragment) {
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
