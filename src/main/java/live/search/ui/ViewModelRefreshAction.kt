package live.search.ui

import io.reactivex.functions.Action

/**
 * Counts the finished search-all request on the model's retry count, as the live list's callbacks
 * count the first page: at two the result page's skeleton goes.
 */
class ViewModelRefreshAction(private val viewModel: SearchViewModel) : Action {
    override fun run() {
        viewModel.retry()
    }
}
