/*
 * Each call returns the host activity's default ViewModel factory; requireActivity throws when the
 * fragment is detached.
 */
package com.selmetix.midavex.live.room.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class LiveTopActivityFactoryProvider2(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
