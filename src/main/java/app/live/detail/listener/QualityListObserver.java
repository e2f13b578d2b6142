/*
 * Observer that builds the quality drawer's rows from an observed SortableItem array. For each
 * item it inflates a row, tags the row with the item, wires a QualityItemClickListener to it and
 * marks the current selection.
 */
package app.live.detail.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.live.R;
import app.player.core.SortableItem;
import app.util.AppUtils2;

import com.selmetix.midavex.live.detail.ui.LiveQualityDrawer;

public final class QualityListObserver implements Observer {
    public final LiveQualityDrawer owner;

    public QualityListObserver(LiveQualityDrawer liveQualityDrawer) {
        this.owner = liveQualityDrawer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LiveQualityDrawer drawer = this.owner;
        SortableItem[] items = (SortableItem[]) obj;
        // A null array leaves the current rows as they are, and an empty array adds no rows.
        if (items != null) {
            View view = drawer.getView();
            LinearLayout layout = (LinearLayout) (view == null ? null : view.findViewById(R.id.quality_container));
            if (layout != null) {
                LayoutInflater inflater = AppUtils2.clearAndGetInflater(layout);
                // The selection is read once before the loop, so every row is compared against the
                // same value.
                SortableItem selected = drawer.getPlayerViewModel().sortableItem.getValue();
                for (SortableItem item : items) {
                    // The row is inflated against the container with attachToRoot set to false, so
                    // it gets the container's layout params; it is then added explicitly below.
                    View itemView = inflater.inflate(R.layout.lib_live_item_speed_drawer, layout, false);
                    TextView label = (TextView) itemView.findViewById(R.id.speed_item);
                    if (label != null) {
                        label.setText(item.label);
                    }
                    // QualityItemClickListener and QualitySelectionObserver read the item back
                    // from this tag.
                    itemView.setTag(item);
                    itemView.setOnClickListener(new QualityItemClickListener(drawer));
                    // Rows are matched by rank; with no selection yet, no row is selected.
                    itemView.setSelected(selected != null && selected.rank == item.rank);
                    layout.addView(itemView);
                }
            }
        }
    }
}
