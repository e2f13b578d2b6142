package com.selmetix.midavex.live.search

/**
 * On failure the list is left unchanged. It makes the same retry and loadingFinished calls as the
 * success path.
 */
class SearchLiveListErrorCallback(private val viewModel: LiveSearchResultViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.retry()
        viewModel.loadingFinished()
    }
}
