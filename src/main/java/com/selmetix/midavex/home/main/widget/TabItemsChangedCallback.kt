/*
 * A function object that ignores the new tab list and only marks its fragment's tabs as changed,
 * so that the fragment publishes them on dismiss.
 */
package com.selmetix.midavex.home.main.widget

import com.selmetix.midavex.home.main.api.data.HomeMainTabItem

class TabItemsChangedCallback(
    private val fragment: HomeMainTabConfigFragment
) : (List<HomeMainTabItem>) -> Unit {
    override fun invoke(tabs: List<HomeMainTabItem>) {
        fragment.tabsChanged = true
    }
}
