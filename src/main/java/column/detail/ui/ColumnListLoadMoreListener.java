package column.detail.ui;

import com.selmetix.lib.pui.SmartRecyclerView;
import com.selmetix.midavex.live.column.ColumnListActivity;

public class ColumnListLoadMoreListener implements SmartRecyclerView.SmartRefreshLoadMoreListener {
    public final ColumnListActivity activity;

    public ColumnListLoadMoreListener(ColumnListActivity columnListActivity) {
        this.activity = columnListActivity;
    }

    @Override
    public boolean canLoadMore() {
        // Pages start at 1, and loading more stops once pageNum reaches totalPages.
        return this.activity.pageNum < this.activity.totalPages;
    }

    @Override
    public void onLoadMore() {
        ColumnListActivity columnListActivity = this.activity;
        // pageNum is advanced before the call, so the request asks for the next page.
        columnListActivity.loadColumns(++columnListActivity.pageNum);
    }

    @Override
    public void onRefresh() {
        ColumnListActivity columnListActivity = this.activity;
        // A refresh resets to page 1 before reloading.
        columnListActivity.pageNum = 1;
        columnListActivity.loadColumns(1);
    }

    @Override
    public boolean canRefresh() {
        return true;
    }
}
