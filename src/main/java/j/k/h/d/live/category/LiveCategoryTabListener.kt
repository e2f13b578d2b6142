/*
 * Switches the pager to the selected tab's page at once, without the smooth scroll the base
 * listener uses.
 */
package j.k.h.d.live.category

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

internal class LiveCategoryTabListener(private val pager: ViewPager)
    : TabLayout.ViewPagerOnTabSelectedListener(pager) {

    override fun onTabSelected(tab: TabLayout.Tab) {
        pager.setCurrentItem(tab.position, false)
    }

}
