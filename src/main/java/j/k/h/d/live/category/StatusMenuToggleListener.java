/*
 * Click handler for the state label. It closes the drop-down when menu 0, the state menu, is
 * already showing, and otherwise opens menu 0.
 */
package j.k.h.d.live.category;

import android.view.View;

/**
 * used as state menu toggle collapse
 */
public final class StatusMenuToggleListener implements View.OnClickListener {

    public final RoadshowChildFragment fragment;

    public StatusMenuToggleListener(RoadshowChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        //noinspection ConstantConditions
        if (fragment.dropDownMenu.isShowing() && fragment.dropDownMenu.getCurrentMenuId() == 0) {
            fragment.dropDownMenu.closeMenu();
        } else {
            fragment.dropDownMenu.openMenu(0);
        }
    }
}
