/*
 * Click handler for one quality row. It reads the SortableItem stored in the row's tag and makes
 * it the selected quality, unless an item with that rank is already selected.
 */
package app.live.detail.listener;

import android.view.View;

import j.k.h.e.o0.liveroom.LiveRoomView;
import app.player.core.SortableItem;

import com.selmetix.midavex.live.detail.ui.LiveQualityDrawer;

public final class QualityItemClickListener implements View.OnClickListener {
    public final LiveQualityDrawer owner;

    public QualityItemClickListener(LiveQualityDrawer liveQualityDrawer) {
        this.owner = liveQualityDrawer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveQualityDrawer drawer = this.owner;
        Object tag = view.getTag();
        SortableItem item;
        if (tag instanceof SortableItem) {
            // A tag that is not a SortableItem, including null, makes the click do nothing.
            item = (SortableItem) tag;
        } else {
            item = null;
        }
        if (item != null) {
            SortableItem selected = drawer.getPlayerViewModel().sortableItem.getValue();
            // Items are compared by rank only. For example, if rank 2 is current, clicking rank 2
            // does nothing, while clicking rank 3 posts the new item and sets the nickname string.
            if (selected == null || selected.rank != item.rank) {
                drawer.getPlayerViewModel().sortableItem.postValue(item);
                LiveRoomView liveRoomView = drawer.getController();
                if (liveRoomView != null) {
                    // This runs only when the selection changed.
                    liveRoomView.setNickname("922603190394");
                }
            }
        }
    }
}
