/*
 * Returns the host activity's ViewModelStore, scoping view models to the activity; throws when the
 * fragment is detached.
 */
package com.selmetix.midavex.live.room.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class LivePlayerActivityStoreProvider1(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
