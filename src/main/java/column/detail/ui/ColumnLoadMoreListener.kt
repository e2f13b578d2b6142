package column.detail.ui

import com.selmetix.lib.pui.SmartRecyclerView
import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor

/**
 * Load more listener
 */
class ColumnLoadMoreListener(private val activity: ColumnDetailActivityRefactor) : SmartRecyclerView.SmartRefreshLoadMoreListener {
    override fun canLoadMore(): Boolean {
        // Before the first page (null) nothing more loads; a short page sets it to true.
        return activity.detailViewModel.noMoreData.value == false
    }

    override fun onLoadMore() {
        val viewModel = activity.detailViewModel
        // The page is advanced before the request, and loadColumnLiveList then appends that page
        // to the items already loaded.
        viewModel.page++
        viewModel.loadColumnLiveList(false)
    }

    override fun canRefresh(): Boolean = false

    override fun onRefresh() {
    }
}
