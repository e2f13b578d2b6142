/*
 * Returns the wrapped activity's ViewModelStore on each call, so ViewModels kept there live in the
 * activity's scope.
 */
package com.selmetix.midavex.live.detail.hd

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LeftSheetStoreProvider6(private val activity: ComponentActivity) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
