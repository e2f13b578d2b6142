package live.qa

import io.reactivex.functions.Consumer

/**
 * Shows the view model's loading state while a question is being sent.
 */
internal class QaShowLoadingConsumer(private val viewModel: LiveQaViewModel) : Consumer<Any> {
    override fun accept(t: Any) = viewModel.showLoadingState()
}
