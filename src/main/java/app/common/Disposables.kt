package app.common

import io.reactivex.disposables.Disposable

/** Keeps the subscription under key (DisposableManager), to be cancelled with the others under it. */
fun Disposable.collect(key: Any) = CommonUtils.addDisposable(this, key)

/** Keeps the subscriber's subscription under key, as for a Disposable. */
fun app.base.thread.ErrorSubscriber<*>.collect(key: Any) = CommonUtils.addDisposable(this, key)
