/*
 * Returns the hosting activity's default ViewModelProvider.Factory; requireActivity throws when
 * the fragment is not attached.
 */
package com.selmetix.midavex.live.detail.hd

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class LiveRoomDetailHDFragmentFactoryProducer(val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
