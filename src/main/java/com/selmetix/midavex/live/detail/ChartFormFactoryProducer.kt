/*
 * Passes the wrapped activity's default ViewModel factory to code that expects a no-argument
 * producer function.
 */
package com.selmetix.midavex.live.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * viewModels 默认的 ViewModelProvider.Factory
 */
internal class ChartFormFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    /**
     * Reads the property on every call and never caches it here.
     */
    override fun invoke() = activity.defaultViewModelProviderFactory
}
