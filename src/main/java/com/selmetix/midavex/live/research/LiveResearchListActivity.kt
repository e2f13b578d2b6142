/*
 * Shows a paged list of research items in a recycler view that supports pull-to-refresh and
 * load-more. The paging state, page and hasMore, lives in the view model. The screen's listener
 * changes that state before each loadData call, and results come back through the researchList
 * observer. On creation, page 1 is loaded the same way a refresh would load it.
 */
package com.selmetix.midavex.live.research

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.CommonUtils
import app.log2.CollectionUtils2
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.SmartRecyclerView
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import live.research.LiveResearchViewModel

class LiveResearchListActivity : MidavexSimpleActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val adapter by CollectionUtils2.lazy { ResearchListAdapter(this) }

    private val viewModel: LiveResearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CommonUtils.setStatusBarColor(this, Color.WHITE)
        CommonUtils.setStatusBarLightMode(this, true)

        setContentView(LayoutRes2.lib_live_activity_research_list)
        findViewById<SmartRecyclerView>(IdRes2.research_list).also { recyclerView ->
            recyclerView.setLayoutManager(LinearLayoutManager(this.baseContext))
            recyclerView.setAdapter(adapter)
            // Load-more is offered only while the view model reports hasMore, and refresh is
            // always allowed.
            recyclerView.setSmartRefreshLoadMoreListener(object : SmartRecyclerView.SmartRefreshLoadMoreListener {
                override fun canLoadMore(): Boolean {
                    return viewModel.hasMore
                }

                override fun canRefresh(): Boolean {
                    return true
                }

                override fun onLoadMore() {
                    // The page is raised before loading, so after page 1 the next call asks for
                    // page 2.
                    viewModel.page++
                    viewModel.loadData()
                }

                override fun onRefresh() {
                    viewModel.hasMore = true
                    viewModel.page = 1
                    viewModel.loadData()
                }
            })
        }

        // Results reach the adapter through this observer, which is bound to the activity's
        // lifecycle.
        viewModel.researchList.observe(this, ResearchListObserver(this))
        // The first load repeats what onRefresh does: it resets hasMore, starts at page 1 and
        // fetches.
        viewModel.also {
            it.hasMore = true
            it.page = 1
            it.loadData()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
