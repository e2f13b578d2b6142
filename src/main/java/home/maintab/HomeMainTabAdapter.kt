/*
 * Turns a list of home tab configs into pager pages: each tab's type picks its fragment and also
 * serves as its item id. Negative types -1 to -6 map to the built-in pages, and any other type
 * gets an ErrorFragment. The configs are copied into tabItems when the adapter is built.
 */
package home.maintab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.paging.ErrorFragment
import app.home.follow.speaker.FollowMainFragment
import home.hot.HotFragment
import home.recommend.RecommendFragment
import com.selmetix.lib.pui.tab.DFragmentPagerAdapter
import com.selmetix.midavex.home.main.api.data.HomeMainTabItem
import com.selmetix.midavex.home.main.modules.anchor.HomeMainAnchorFragment
import com.selmetix.midavex.home.main.modules.column.HomeMainColumnHolderFragment
import com.selmetix.midavex.home.main.modules.speaker.HomeMainSpeakerHolderFragment

class HomeMainTabAdapter(fm: FragmentManager, data: List<HomeMainTabItem>) :
    DFragmentPagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val tabItems = mutableListOf<HomeMainTabItem>()

    init {
        // The clear does nothing on the fresh list. addAll copies the entries, so later changes to
        // the caller's list don't reach the adapter.
        tabItems.clear()
        tabItems.addAll(data)
    }

    override fun getCount(): Int {
        return tabItems.size
    }

    override fun getItem(position: Int): Fragment {
        val item = tabItems[position]
        // Built-in tabs use negative types; any other type gets the fallback page
        return when (item.type) {
            -1 -> FollowMainFragment()
            -2 -> RecommendFragment()
            -3 -> HotFragment()
            -4 -> HomeMainColumnHolderFragment()
            -5 -> HomeMainAnchorFragment()
            -6 -> HomeMainSpeakerHolderFragment()
            else -> {
                // The fallback page is built from the tab's name.
                ErrorFragment.newInstance(item.name, 0, item.name)
            }
        }
    }

    /**
     * Returns the tab type, so the recommend tab gets id -2, and two tabs of the same type share
     * an id.
     */
    override fun getItemId(position: Int): Long {
        return tabItems[position].type.toLong()
    }

}
