/*
 * Drives paging of the column list through the activity's shared pageNum and totalPages fields.
 */
package column.detail.ui;

import com.selmetix.lib.pui.SmartRecyclerView;
import com.selmetix.midavex.live.column.ColumnListActivity;

public class ColumnListLoadMoreListener implements SmartRecyclerView.SmartRefreshLoadMoreListener {
    public final ColumnListActivity activity;

    public ColumnListLoadMoreListener(ColumnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canLoadMore() {
        return this.activity.pageNum < this.activity.totalPages;
    }

    @Override
    public void onLoadMore() {
        // pageNum is advanced before loading, so with pageNum 2 and totalPages 3 this requests
        // page 3 and canLoadMore then turns false.
        activity.loadColumns(++activity.pageNum);
    }

    @Override
    public void onRefresh() {
        // Refresh resets the counter to 1 so paging starts over.
        activity.pageNum = 1;
        activity.loadColumns(1);
    }

    @Override
    public boolean canRefresh() {
        return true;
    }
}
