/*
 * Provides a base for follow list fragments that brings a list back to its top and then triggers a
 * pull-to-refresh. scrollToTopAndRefresh chooses between scrolling first and refreshing at once.
 * When it scrolls, it holds off calling refreshLayout until the scroll has settled. refreshLayout
 * shows the spinner and posts the runnable that does the refresh, and subclasses supply onRetry.
 */
package app.home.follow.speaker

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.RoadshowPage
import app.paging.LoadingFragment

abstract class BaseFollowListFragment : LoadingFragment(), RoadshowPage {

    open fun scrollToTopAndRefresh(recyclerView: RecyclerView?,
                                   refreshLayout: SwipeRefreshLayout?, refresh: Boolean) {
        val layoutManager = recyclerView?.layoutManager
                as? LinearLayoutManager
        // A missing or non-linear layout manager gives position 0, so the list counts as already
        // at the top; -1 (no fully visible item) also takes the direct-refresh path.
        val firstVisiblePos = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        // 当前页面还有很多数据，滚动到第一个位置
        // 滚动完成之后才能刷新
        if (firstVisiblePos > INITIAL_POSITION) {
            recyclerView?.smoothScrollToPosition(INITIAL_POSITION)
            // 滚动完成
            if (refresh && recyclerView != null) {
                // The one-shot listener waits for SCROLL_STATE_IDLE so the spinner starts only
                // after the smooth scroll ends; with refresh false the list only scrolls.
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Removing the listener first keeps later user scrolls from refreshing
                            // again.
                            recyclerView.removeOnScrollListener(this)
                            // 滑动完成后刷新页面
                            refreshLayout(refreshLayout)
                        }
                    }
                })
            }
        }
        // 当前页面只有小部分数据，直接刷新
        else if (refresh) refreshLayout(refreshLayout)
    }

    open fun refreshLayout(refreshLayout: SwipeRefreshLayout?) {
        // Skipping while a refresh is already showing avoids posting a second refresh runnable for
        // the same spinner.
        if (refreshLayout != null && !refreshLayout.isRefreshing) {
            // The runnable is posted rather than run inline, so it executes on the layout's UI
            // thread after the current message finishes.
            refreshLayout.setRefreshing(true)
            // setRefreshing不会触发onRefresh
            refreshLayout.post(FollowRefreshRunnable(this))
        }
    }

    /**
     * Override in the subclass.
     */
    open fun onRetry() {
    }

    companion object {
        /**
         * Adapter position of the first row: both the scroll target and the threshold above which
         * a scroll is needed.
         */
        private const val INITIAL_POSITION = 0
    }
}
