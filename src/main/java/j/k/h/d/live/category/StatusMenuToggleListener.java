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
        RoadshowChildFragment fragment1 = this.fragment;
        //noinspection ConstantConditions
        if (fragment1.dropDownMenu.isShowing() && fragment1.dropDownMenu.getCurrentMenuId() == 0) {
            fragment1.dropDownMenu.closeMenu();
        } else {
            fragment1.dropDownMenu.openMenu(0);
        }
    }
}
