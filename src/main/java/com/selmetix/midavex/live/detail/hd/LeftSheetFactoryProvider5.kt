/*
 * Supplies the wrapped activity's default ViewModelProvider.Factory each time it is invoked,
 * reading the property anew instead of caching it.
 */
package com.selmetix.midavex.live.detail.hd

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LeftSheetFactoryProvider5(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
