package live.search.ui

import io.reactivex.functions.Action

/**
 * Clears the loader's searching mark when its request ends.
 */
class ResetFlagAction(private val loader: KeywordSearchLoader) : Action {
    override fun run() {
        loader.isSearching = false
    }
}
