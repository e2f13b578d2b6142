/*
 * Updates the draft list after a delete. It either clears the adapter or removes one item. It then
 * shows the empty view and hides the title bar's second right button when no rows remain, and
 * closes any open slide menu on the list.
 */
package j.k.h.e.draft;

import com.selmetix.lib.pui.TitleBar;
import com.selmetix.lib.pui.slide.SlideRecyclerView;
import com.selmetix.lib.pui.widget.SimpleEmptyView;
import com.selmetix.midavex.live.draft.LiveDraftActivity;

import app.main.modules.live.R;
import app.draft.model.DraftItem;

public final class RemoveDraftTask implements Runnable {
    public final int position;
    public final LiveDraftActivity activity;
    public final DraftItem data;

    @Override
    public final void run() {
        final int position = this.position;
        LiveDraftActivity activity = this.activity;
        DraftItem data = this.data;
        // a position of -1 removes every draft
        if (position == -1) {
            activity.getAdapter().clear();
        } else {
            // Removal goes by item, not by position; the position only separates the all-drafts
            // case from a single delete.
            activity.getAdapter().removeData(data);
        }
        ((SimpleEmptyView) activity.findViewById(R.id.empty_view)).setVisibility(activity.getAdapter().getItemCount() == 0 ? 0 : 8);
        ((TitleBar) activity.findViewById(R.id.title_bar)).getRightBtn2().setVisibility(activity.getAdapter().getItemCount() == 0 ? 4 : 0);
        ((SlideRecyclerView) activity.findViewById(R.id.list)).closeMenu();
    }

    public RemoveDraftTask(int position, LiveDraftActivity activity, DraftItem data) {
        this.position = position;
        this.activity = activity;
        this.data = data;
    }
}
