/*
 * Turns off both refresh and load-more for a SmartRecyclerView: both checks return false and both
 * callbacks do nothing.
 */
package live.room.summary

import com.selmetix.lib.pui.SmartRecyclerView

class EmptyLoadMoreListener : SmartRecyclerView.SmartRefreshLoadMoreListener {

    override fun canLoadMore(): Boolean {
        return false
    }

    override fun canRefresh(): Boolean {
        return false
    }

    override fun onLoadMore() {
    }

    override fun onRefresh() {

    }

}
