/*
 * Observer that highlights the row in the speed drawer whose tagged SpeedOption matches the
 * observed option's speed, and deselects every other row.
 */
package app.live.detail.listener;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.live.R;
import app.live.room.view.SpeedOption;

import com.selmetix.midavex.live.detail.ui.LiveSpeedDrawer;

public final class SpeedSelectionObserver implements Observer {
    public final LiveSpeedDrawer owner;

    public SpeedSelectionObserver(LiveSpeedDrawer liveSpeedDrawer) {
        this.owner = liveSpeedDrawer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Fragment fragment = this.owner;
        SpeedOption option = (SpeedOption) obj;
        // A null option leaves the rows untouched.
        if (option != null) {
            View view = fragment.getView();
            LinearLayout layout = (LinearLayout) (view == null ? null : view.findViewById(R.id.speed_container));
            // This is skipped when the drawer has no view or no speed container.
            if (layout != null) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = layout.getChildAt(i);
                    Object tag = childAt.getTag();
                    // Rows are matched by speed, not by id, so every row with an equal speed is
                    // selected and untagged rows are deselected.
                    childAt.setSelected(tag instanceof SpeedOption && ((SpeedOption) tag).speed == option.speed);
                }
            }
        }
    }
}
