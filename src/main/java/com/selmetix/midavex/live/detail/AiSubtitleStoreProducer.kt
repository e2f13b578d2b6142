/*
 * Passes the wrapped activity's ViewModelStore to code that expects a no-argument producer
 * function.
 */
package com.selmetix.midavex.live.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * viewModels 默认的 ViewModelStore
 */
internal class AiSubtitleStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    /**
     * Reads the store fresh on every call.
     */
    override fun invoke() = activity.viewModelStore
}
