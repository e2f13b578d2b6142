package app.live.common.kit.ext

/** A property made by initializer on its first read. */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
