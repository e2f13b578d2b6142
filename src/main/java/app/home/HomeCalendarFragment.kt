/*
 * Builds the calendar screen's top tabs from CONTENT_TAGS and TAB_TITLE_RES, which are paired by
 * index, and links them to a CatchViewPager backed by SchedulePagerAdapter. onViewCreated first
 * adds this fragment as a selection listener, so onTabSelected and onTabUnselected bold or restore
 * the titles. It then creates the tabs, preselecting the one whose tag matches the
 * "current_content" argument, and only after that attaches the pager and moves it to the selected
 * position. Later, onCategoryArgs reselects a tab by tag, and onTabReselected2 forwards a reselect
 * to the schedule page at the selected position.
 */
package app.home

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.calendar.live.SchedulePagerAdapter
import app.title.TitleProvider
import com.google.android.material.tabs.TabLayout
import com.selmetix.lib.pui.viewpager.CatchViewPager
import com.selmetix.midavex.home.schedule.BaseHomeScheduleFragment

class HomeCalendarFragment : BaseHomeFragment(), TabLayout.OnTabSelectedListener, TitleProvider {

    companion object {
        /**
         * Index i must line up with TAB_TITLE_RES[i], because the tab loop reads this array with
         * the title array's index.
         */
        val CONTENT_TAGS = arrayOf("calendar", "discovery")
        val TAB_TITLE_RES = arrayOf(
            LibRes.string.lib_home_calendar_tab_item_calendar,
            LibRes.string.lib_home_calendar_tab_item_discovery
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LibRes.layout.lib_home_fragment_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to "calendar" when the argument is missing; a tag matching no entry leaves
        // every tab added unselected.
        var initCurrentTag = "calendar"
        val tag = arguments?.getString("current_content")
        if (tag != null) {
            initCurrentTag = tag
        }

        val topTabLayout = this.view?.findViewById<TabLayout>(LibRes.id.home_calendar_top_tabs)
        if (topTabLayout != null) {
            topTabLayout.addOnTabSelectedListener(this)

            //同步两者之间的滑动情况
            val pager = this.view?.findViewById<CatchViewPager>(LibRes.id.home_calendar_content_pager)
            // Swipes on the pager move the tab selection; the opposite direction is wired further
            // down, once the adapter exists.
            pager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(topTabLayout))

            topTabLayout.removeAllTabs()
            val tabInflater = LayoutInflater.from(view.context)
            TAB_TITLE_RES.forEachIndexed { index, titleRes ->
                val tab = topTabLayout.newTab()
                tab.tag = CONTENT_TAGS[index]
                val tabItemView = tabInflater.inflate(LibRes.layout.lib_home_calendar_tab_item, tab.view, false)
                // set tab text
                val nameView = tabItemView.findViewById<TextView>(LibRes.id.name)
                if (nameView != null) {
                    nameView.setText(titleRes)
                }
                tab.customView = tabItemView

                // Passing true selects the tab as it is added, which fires onTabSelected and bolds
                // its title.
                topTabLayout.addTab(tab, tab.tag == initCurrentTag)
            }
        }

        //根据topTabLayout，加载初始页面
        //加载内容
        val pager = this.view?.findViewById<CatchViewPager>(LibRes.id.home_calendar_content_pager)
        if (pager != null) {
            val topTabLayout = this.view?.findViewById<TabLayout>(LibRes.id.home_calendar_top_tabs)
            if (topTabLayout != null) {
                // This listener is registered after the tabs were built, so it misses the initial
                // selection; the pager is therefore positioned explicitly below.
                topTabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(pager))
            }
            pager.adapter = SchedulePagerAdapter(childFragmentManager)
            // This is -1 when no tag matched; the pager then stays on its default first page.
            val selPosition = topTabLayout?.selectedTabPosition ?: -1
            if (selPosition >= 0) {
                pager.currentItem = selPosition
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // update current tab's text style, bold it
        val customView = tab?.customView
        if (customView != null) {
            val nameView = customView.findViewById<TextView>(LibRes.id.name)
            if (nameView != null) {
                nameView.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // update current unselected tab's text style, set start textStyle
        val customView = tab?.customView
        if (customView != null) {
            val nameView = customView.findViewById<TextView>(LibRes.id.name)
            if (nameView != null) {
                nameView.typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * Selecting a matching tab bolds it and moves the pager through the listeners; a missing key,
     * no view, zero tabs or no match leave the selection unchanged.
     */
    override fun onCategoryArgs(bundle: Bundle) {
        val currentTag = bundle.getString("current_content")
        if (currentTag != null) {

            val topTabLayout = this.view?.findViewById<TabLayout>(LibRes.id.home_calendar_top_tabs)
            if (topTabLayout != null) {
                var i = 0
                val tabCount = topTabLayout.tabCount
                if (tabCount > 0) {
                    // Scans positions from 0 to tabCount-1 and stops at the first match; for
                    // "discovery" it selects position 1 on the second pass.
                    while (true) {
                        val tab = topTabLayout.getTabAt(i)
                        if (tab != null && tab.tag == currentTag) {
                            topTabLayout.selectTab(tab)
                            break
                        }

                        if (i + 1 >= tabCount) {
                            // 直接使用默认的
                            break
                        }
                        i += 1
                    }
                }
            }
        }
    }

    /**
     * The selected position is the key for getAttachedFragment; if no BaseHomeScheduleFragment is
     * found, nothing happens.
     */
    override fun onTabReselected2() {
        val topTabLayout = this.view?.findViewById<TabLayout>(LibRes.id.home_calendar_top_tabs)
        if (topTabLayout != null) {
            val selPosition = topTabLayout.getSelectedTabPosition()
            val pager = this.view?.findViewById<CatchViewPager>(LibRes.id.home_calendar_content_pager)
            (pager?.adapter as? SchedulePagerAdapter)?.getAttachedFragment(selPosition.toLong())
                ?.let { it as? BaseHomeScheduleFragment }
                ?.onTabReselected2()
        }
    }
}
