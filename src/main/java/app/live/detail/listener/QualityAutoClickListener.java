/*
 * Click handler for the automatic quality option in the quality drawer.
 */
package app.live.detail.listener;

import android.view.View;

import app.live.footer.LiveViewModel;
import app.player.core.SortableItem;

import com.selmetix.midavex.live.detail.ui.LiveQualityDrawer;

public final class QualityAutoClickListener implements View.OnClickListener {
    public final LiveQualityDrawer owner;

    public QualityAutoClickListener(LiveQualityDrawer liveQualityDrawer) {
        this.owner = liveQualityDrawer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveQualityDrawer drawer = this.owner;
        LiveViewModel viewModel = drawer.getPlayerViewModel();
        // An id of -1 stands for the automatic quality
        SortableItem item = new SortableItem();
        item.label = "";
        // QualitySelectionObserver marks the auto view as selected for exactly this rank.
        item.rank = -1;
        // postValue sets the value asynchronously on the main thread, so observers see the new
        // item after this handler returns.
        viewModel.sortableItem.postValue(item);
    }
}
