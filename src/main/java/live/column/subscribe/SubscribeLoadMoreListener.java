/*
 * Drives paging of the subscribe list. Refresh resets the activity's pageIndex to 1 and load-more
 * increments it; both then call loadSubscribeList. The page index lives on the activity and is
 * changed before each load.
 */
package live.column.subscribe;

import com.selmetix.lib.pui.SmartRecyclerView;
import com.selmetix.midavex.live.column.api.data.ColumnListBean;
import com.selmetix.midavex.live.column.subscribe.SubscribeListActivity;

public class SubscribeLoadMoreListener implements SmartRecyclerView.SmartRefreshLoadMoreListener {
    public final SubscribeListActivity activity;

    public SubscribeLoadMoreListener(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.loadSubscribeList();
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex += 1;
        activity.loadSubscribeList();
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public boolean canLoadMore() {
        final ColumnListBean columnListBean = activity.columnListBean;
        // With no bean yet, before the first response, loading more is allowed. Afterwards pageNum
        // 2 of totalPage 3 allows it, and pageNum 3 of 3 stops it.
        if (columnListBean == null) return true;
        return columnListBean.pageNum < columnListBean.totalPage;
    }
}
