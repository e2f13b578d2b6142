package live.search.ui

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Marks the loader as searching when its request starts.
 */
class SetFlagConsumer(private val loader: KeywordSearchLoader) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        loader.isSearching = true
    }
}
