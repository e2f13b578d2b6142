/*
 * Supplies four search-result tabs as fragments (all, anchor, column, speaker), each getting a
 * copy of the shared extras as its arguments.
 */
package app.live.list.items

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.paging.ErrorFragment
import com.selmetix.lib.pui.tab.DFragmentPagerAdapter
import com.selmetix.midavex.live.search.fragment.LiveSearchResultAllFragment
import com.selmetix.midavex.live.search.fragment.LiveSearchResultAnchorListFragment
import com.selmetix.midavex.live.search.fragment.LiveSearchResultColumnListFragment
import com.selmetix.midavex.live.search.fragment.LiveSearchResultSpeakerListFragment

class SearchResultPagerAdapter (
    fm: FragmentManager,
    val extras: Bundle
) : DFragmentPagerAdapter(fm) {

    companion object {
        private const val FRAGMENT_COUNT = 4
    }

    override fun getItem(i: Int): Fragment {
        // Positions 0 to 3 map to the tabs; any other index yields an ErrorFragment, while
        // getCount limits the pager to four.
        val fragment = when (i) {
            0 -> LiveSearchResultAllFragment()
            1 -> LiveSearchResultAnchorListFragment()
            2 -> LiveSearchResultColumnListFragment()
            3 -> LiveSearchResultSpeakerListFragment()
            else -> ErrorFragment()
        }
        // A fresh Bundle per fragment means that changing one fragment's arguments leaves extras
        // and the other tabs untouched.
        val args = Bundle()
        args.putAll(extras)
        fragment.arguments = args
        return fragment
    }

    override fun getCount(): Int = FRAGMENT_COUNT
}
