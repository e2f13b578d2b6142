package app.common

import app.base.thread.ErrorSubscriber
import io.reactivex.disposables.Disposable

/**
 * Keeps this subscription under key (a screen or presenter), so that it is disposed with the key's
 * other subscriptions when the key ends (CommonUtils.addDisposable).
 */
fun Disposable.collect(key: Any) = CommonUtils.addDisposable(this, key)

fun ErrorSubscriber<*>.collect(key: Any) = CommonUtils.addDisposable(this, key)
