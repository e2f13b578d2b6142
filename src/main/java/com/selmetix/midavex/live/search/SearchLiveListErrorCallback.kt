/*
 * On invoke, tells the view model to retry and then hides its loading state.
 */
package com.selmetix.midavex.live.search

import live.search.ui.SearchViewModel

class SearchLiveListErrorCallback(private val viewModel: SearchViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.retry()
        viewModel.hideLoading()
    }
}
