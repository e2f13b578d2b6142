/*
 * Callable that selects the given tab index in the fragment's tab host. It does nothing when the
 * fragment has no view or no such host.
 */
package com.selmetix.midavex.home.main.modules.follow

import app.live.nav.IdRes2
import app.home.follow.speaker.FollowMainFragment
import com.selmetix.lib.pui.tab.DFragmentTabHost

class CurrentTabSetter(private val fragment: FollowMainFragment) : ((Int) -> Unit) {
    override fun invoke(index: Int) {
        fragment.view?.findViewById<DFragmentTabHost?>(IdRes2.tabhost)?.currentTab = index
    }
}
