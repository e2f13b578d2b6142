package app.core.common.kotlin.delegate

/** A lazy value without a lock, for values read only on the main thread. */
fun <T> lazyUnlock(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
