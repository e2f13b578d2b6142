/*
 * Shows live results taken from a SearchViewModel shared with the host activity, instead of
 * loading them itself. Pull-to-refresh is turned off on the list, and this fragment acts as the
 * list's load-more listener, asking the view model's searchLoader for the next page. The result
 * list and the loading state arrive through observers tied to the view lifecycle, so they stop
 * delivering when the view is destroyed.
 */
package com.selmetix.midavex.live.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView

import app.cache.ActionKeySource
import app.cache.ActionKeys
import project.feature.live.core.R
import live.search.ui.SearchViewModel
import app.live.list.items.LiveDataAdapter
import app.live.search.result.BaseSearchFragment
import app.live.search.result.LiveListDataEndObserver
import app.live.search.result.LiveListDataObserver

/**
 * 直播结果列表
 */
class LiveSearchResultLiveListFragment : BaseSearchFragment(), W3CSimpleRecyclerView.OnRefreshLoadMoreListener,
        ActionKeySource {

    companion object {
        const val INITIAL_VALUE = 0
    }

    val adapter by lazy {
        LiveDataAdapter(this).apply {
            showFooter = true
        }
    }

    /**
     * Scoped to the activity, so every fragment of that activity that asks for it this way gets
     * the same instance.
     */
    val viewModel by activityViewModels<SearchViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.lib_live_fragment_search_live_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<W3CSimpleRecyclerView>(R.id.live_list)?.let {
            it.setRefreshEnable(false)
            it.setAdapter(adapter)
            it.setListBackgroundRes(R.color.color_f8)
            it.setOnRefreshLoadMoreListener(this)
        }

        viewModel.liveList.observe(
            viewLifecycleOwner, LiveListDataObserver(this)
        )
        viewModel.isLoading.observe(viewLifecycleOwner, LiveListDataEndObserver(this))
    }

    /**
     * Refresh is disabled on the list in onViewCreated, so nothing is done here.
     */
    override fun onRefresh() {
    }

    override fun onLoadMore() {
        // Does nothing when there is no searchLoader yet, while a search is still running, or when
        // no more pages remain. This keeps repeated load-more calls from requesting the same page
        // twice.
        viewModel.searchLoader?.let {
            if (!it.isSearching && it.hasMore) {
                it.loadPage(true)
            }
        }
    }

    override fun getTitle() = "3C-SearchList"

    override fun getSuffix(): String {
        return "RoadshowList"
    }

    override fun getCategory(): String {
        return ActionKeys.buildKey(this)
    }
}
