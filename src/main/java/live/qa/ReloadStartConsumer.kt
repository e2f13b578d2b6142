package live.qa

import io.reactivex.functions.Consumer

/**
 * Marks the loader busy; a fresh load also tells the callback that it starts.
 */
class ReloadStartConsumer(private val fresh: Boolean, private val loader: QaListLoader) : Consumer<Any> {
    override fun accept(t: Any) {
        loader.loading = true
        if (fresh) loader.callback?.onLoadStart()
    }
}
