/*
 * Wraps a list's adapter so that it can add one footer row, and watches scrolling to request
 * pages. bind swaps in the wrapper and adds a scroll listener. On each scroll, checkEnd sets
 * loading and calls onLoadMore once one of the last two rows shows. loadComplete and loadError
 * clear loading, and loadComplete also sets hasMore, which the inner wrapper reads to pick its
 * footer.
 */
package com.selmetix.lib.pui.paginate

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.lib.pui.paginate.recycler.LoadingListItemCreator

/**
 * Load-more paging for a RecyclerView: asks the listener for the next page when the last rows come into view,
 * and shows the creator's loading row under the list (or its end row once there are no more pages).
 */
class PaginateHelper {
    /** Called when the next page is wanted. */
    interface onLoadListener {
        fun onLoadMore()
    }

    /**
     * Set from a request until loadComplete or loadError; while it is set, scrolling makes no new
     * request.
     */
    var loading = false
        private set
    var hasMore = true
        private set
    private var recyclerView: RecyclerView? = null
    private var wrapper: WrapperAdapter? = null
    private var listener: onLoadListener? = null

    fun bind(recyclerView: RecyclerView, creator: LoadingListItemCreator, listener: onLoadListener) {
        this.recyclerView = recyclerView
        this.listener = listener
        @Suppress("UNCHECKED_CAST")
        val content = recyclerView.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return
        wrapper = WrapperAdapter(content, creator).also { recyclerView.adapter = it }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = checkEnd()
        })
    }

    /** The page has come: [noMore] says it was the last one. */
    fun loadComplete(noMore: Boolean) {
        loading = false
        hasMore = !noMore
        wrapper?.notifyDataSetChanged()
    }

    /** The page failed: the next scroll to the end asks again. */
    fun loadError() {
        loading = false
    }

    private fun checkEnd() {
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val count = manager.itemCount
        if (loading || !hasMore || count <= 1) return
        // The count includes the footer: 20 content rows plus the loading row make 21, so a load
        // starts once position 19 is visible.
        if (manager.findLastVisibleItemPosition() >= count - 2) {
            loading = true
            listener?.onLoadMore()
        }
    }

    private inner class WrapperAdapter(
        val content: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        val creator: LoadingListItemCreator
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        init {
            // Every content change becomes a full refresh, since whether the footer shows and
            // where it sits depend on the content count.
            content.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = notifyDataSetChanged()
                override fun onItemRangeChanged(start: Int, count: Int) = notifyDataSetChanged()
                override fun onItemRangeInserted(start: Int, count: Int) = notifyDataSetChanged()
                override fun onItemRangeRemoved(start: Int, count: Int) = notifyDataSetChanged()
                override fun onItemRangeMoved(from: Int, to: Int, count: Int) = notifyDataSetChanged()
            })
        }

        private fun footer(): Int = when {
            // An empty list gets no footer, so the end row never shows under nothing.
            content.itemCount == 0 -> 0
            hasMore -> LOADING
            creator.showCompleteItem() -> END
            else -> 0
        }

        override fun getItemCount() = content.itemCount + if (footer() != 0) 1 else 0

        override fun getItemViewType(position: Int) =
            if (position >= content.itemCount) footer() else content.getItemViewType(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
            LOADING -> creator.onCreateViewHolder(parent, viewType)
            END -> creator.onEndHolder(parent, viewType)
            else -> content.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                LOADING -> creator.onBindViewHolder(holder, position)
                END -> creator.onBindEndHolder(holder, position)
                else -> content.onBindViewHolder(holder, position)
            }
        }
    }

    private companion object {
        /**
         * View types at the top of the Int range; getItemViewType passes the content adapter's own
         * types through unchanged.
         */
        const val LOADING = Int.MAX_VALUE
        const val END = Int.MAX_VALUE - 1
    }
}
