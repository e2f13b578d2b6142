package live.qa

import io.reactivex.functions.Action

/**
 * Hides the view model's loading state once the send has ended.
 */
internal class QaHideLoadingAction(private val viewModel: LiveQaViewModel) : Action {
    override fun run() = viewModel.hideLoading()
}
