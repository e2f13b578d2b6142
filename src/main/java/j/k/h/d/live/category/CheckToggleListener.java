/*
 * Lets a tap anywhere on the filter row flip the checkbox. The flip fires the checkbox's change
 * listener, which persists the value and applies the filter.
 */
package j.k.h.d.live.category;

import android.view.View;

/**
 * Toggles the non-privileged checkbox when its row is clicked.
 */
public final class CheckToggleListener implements View.OnClickListener {

    public final RoadshowChildFragment fragment;

    public CheckToggleListener(RoadshowChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.nonPrivilegedCheck.setChecked(!fragment.nonPrivilegedCheck.isChecked());
    }
}
