/*
 * Runnable posted to a child fragment's main-thread handler to bring its filter checkbox in line
 * with a new checked value.
 */
package j.k.h.d.live.category;

import android.widget.CheckBox;

/**
 * Syncs the non-privileged checkbox with the given checked state.
 */
public final class CheckBoxUpdater implements Runnable {

    public final RoadshowChildFragment fragment;

    public final boolean checked;

    public CheckBoxUpdater(RoadshowChildFragment fragment, boolean checked) {
        this.fragment = fragment;
        this.checked = checked;
    }

    @Override
    public final void run() {
        boolean checked = this.checked;
        CheckBox checkBox = fragment.nonPrivilegedCheck;
        // Skipping when the state already matches avoids firing the checkbox's change listener
        // again. A null checkbox means the child's view has not been built yet.
        if (checkBox != null && checkBox.isChecked() != checked) {
            fragment.nonPrivilegedCheck.setChecked(checked);
        }
    }
}
