/*
 * Merges one page of search results into liveList and posts it. Page 1 or less replaces the list,
 * and any higher page appends to the current list.
 */
package com.selmetix.midavex.live.search

import live.search.ui.SearchViewModel

import com.selmetix.lib.active.live.api.LiveDataBean

class SearchLiveListSuccessCallback(private val viewModel: SearchViewModel) : (List<LiveDataBean>, Int, Boolean) -> Unit {
    override fun invoke(data: List<LiveDataBean>, page: Int, emptyData: Boolean) {
        viewModel.retry()
        val listData: MutableList<LiveDataBean> = ArrayList()
        // Example: page 2 with 10 items already held and 5 new ones posts 15. Page 1 posts only
        // the 5 new items.
        if (page > 1) {
            viewModel.liveList.value?.let {
                listData.addAll(it)
            }
        }
        listData.addAll(data)
        viewModel.liveList.postValue(listData)
        // isLoading is set from the emptyData flag, not from any loading state.
        viewModel.isLoading.postValue(emptyData)
        viewModel.hideLoading()

    }
}
