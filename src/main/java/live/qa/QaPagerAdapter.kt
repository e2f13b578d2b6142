/*
 * Supplies the two pages of the Q&A pager. Each position creates a LiveQaListFragment whose
 * list_type argument equals the position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page is resumed, while the others stay at STARTED.
 */
package live.qa

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.paging.ErrorFragment
import com.selmetix.lib.pui.tab.DFragmentPagerAdapter
import com.selmetix.midavex.live.qa.LiveQaListFragment

class QaPagerAdapter(fm: FragmentManager) :
    DFragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    
    override fun getItem(position: Int): Fragment {
        val fragment: Fragment
        // Any position other than 0 or 1 gets an ErrorFragment with hide_title set rather than
        // throwing. getCount keeps requests within 0 and 1.
        when (position) {
            0 -> {
                fragment = LiveQaListFragment()
                val arguments = Bundle()
                arguments.putInt("list_type", 0)
                fragment.setArguments(arguments)
            }
            1 -> {
                fragment = LiveQaListFragment()
                val arguments = Bundle()
                arguments.putInt("list_type", 1)
                fragment.setArguments(arguments)
            }
            else -> {
                fragment = ErrorFragment()
                val arguments = Bundle()
                arguments.putBoolean("hide_title", true)
                fragment.setArguments(arguments)
            }
        }
        return fragment
    }
    
    override fun getCount(): Int {
        return 2
    }
}
