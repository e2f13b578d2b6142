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
        RoadshowChildFragment fragment1 = this.fragment;
        //noinspection ConstantConditions
        if (fragment1.dropDownMenu.isShowing() && fragment1.dropDownMenu.getCurrentMenuId() == 1) {
            fragment1.dropDownMenu.closeMenu();
        } else {
            fragment1.dropDownMenu.openMenu(1);
        }
    }
}
