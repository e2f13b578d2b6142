/*
 * Returns the hosting activity's ViewModelStore, sharing view models at activity scope; throws
 * when detached.
 */
package com.selmetix.midavex.live.detail.hd

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class LiveRoomDetailHDFragmentStoreProducer(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
