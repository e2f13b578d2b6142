/*
 * Supplies the two schedule pages of a pager, the calendar at position 0 and discovery at position
 * 1, and resumes only the visible page. getItem builds a new fragment on each call, and any other
 * position yields an ErrorFragment.
 */
package app.home.calendar.live

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.paging.ErrorFragment
import com.selmetix.lib.pui.tab.DFragmentPagerAdapter
import com.selmetix.midavex.home.schedule.HomeScheduleCalendarFragment
import com.selmetix.midavex.home.schedule.HomeScheduleDiscoveryFragment

internal class SchedulePagerAdapter(fm: FragmentManager) : DFragmentPagerAdapter(fm,  FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> HomeScheduleCalendarFragment()
                1 -> HomeScheduleDiscoveryFragment()
                else -> ErrorFragment()
            }

}
