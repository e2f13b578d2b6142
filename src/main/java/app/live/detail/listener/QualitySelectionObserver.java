/*
 * Observer that moves the selected state in the quality drawer to the observed SortableItem. It
 * selects the auto option when the rank is -1 and selects each row whose tagged item has that
 * rank.
 */
package app.live.detail.listener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.live.R;
import app.player.core.SortableItem;

import com.selmetix.midavex.live.detail.ui.LiveQualityDrawer;

public final class QualitySelectionObserver implements Observer {
    public final LiveQualityDrawer owner;

    public QualitySelectionObserver(LiveQualityDrawer liveQualityDrawer) {
        this.owner = liveQualityDrawer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Fragment fragment = this.owner;
        SortableItem item = (SortableItem) obj;
        // A null item leaves every selected state as it was.
        if (item != null) {
            View view = fragment.getView();
            TextView autoView = (TextView) (view == null ? null : view.findViewById(R.id.quality_auto));
            if (autoView != null) {
                // Only rank -1 selects the auto option; for example, rank 0 deselects it.
                autoView.setSelected(item.rank == -1);
            }
            View root = fragment.getView();
            LinearLayout layout = (LinearLayout) (root == null ? null : root.findViewById(R.id.quality_container));
            if (layout != null) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = layout.getChildAt(i);
                    Object tag = childAt.getTag();
                    // Children without a SortableItem tag are always deselected. Because ranks are
                    // compared, two rows with the same rank would both be selected.
                    childAt.setSelected(tag instanceof SortableItem && ((SortableItem) tag).rank == item.rank);
                }
            }
        }
    }
}
