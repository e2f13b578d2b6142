package live.qa

import io.reactivex.functions.Action

/**
 * Marks the loader free again; a fresh load also tells the callback that it finished.
 */
class ReloadEndAction(private val fresh: Boolean, private val loader: QaListLoader) : Action {
    override fun run() {
        loader.loading = false
        if (fresh) loader.callback?.onLoadFinish()
    }
}
