/*
 * Keeps RxJava disposables keyed by any object; cancel disposes the one under a key and removes
 * it, and does nothing for unknown keys.
 */
package app.calendar

import io.reactivex.disposables.Disposable

object DisposableManager {
    var disposables: MutableMap<Any, Disposable> = HashMap()
    fun cancel(key: Any) {
        if (disposables.isEmpty()) {
            return
        }
        if (disposables[key] == null) {
            return
        }
        disposables[key]?.dispose()
        disposables.remove(key)
    }
}
