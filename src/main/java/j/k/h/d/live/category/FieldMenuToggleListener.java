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
        RoadshowChildFragment fragment1 = this.fragment;
        //noinspection ConstantConditions
        if (fragment1.dropDownMenu.isShowing() && fragment1.dropDownMenu.getCurrentMenuId() == 1) {
            fragment1.dropDownMenu.closeMenu();
        } else {
            fragment1.dropDownMenu.openMenu(1);
        }
    }
}
