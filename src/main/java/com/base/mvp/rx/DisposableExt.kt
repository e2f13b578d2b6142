package com.base.mvp.rx

import app.common.CommonUtils
import io.reactivex.disposables.Disposable

/**
 * Registers the disposable under its owner (CommonUtils.addDisposable), so that it ends with the owner.
 */
fun Disposable.addTo(owner: Any): Disposable {
    CommonUtils.addDisposable(this, owner)
    return this
}
