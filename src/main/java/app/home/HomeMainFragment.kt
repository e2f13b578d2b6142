/*
 * Builds the home screen's top tabs from a list of HomeMainTabItem held in an activity-scoped
 * FollowViewModel, pairs them with a CatchViewPager backed by HomeMainTabAdapter, and rebuilds
 * both whenever that list is replaced. onViewCreated wires the tab and pager listeners, loads the
 * list if the view model is empty, renders it through showTabs and registers with MessageChannel,
 * which onDestroyView undoes. Selecting a tab bolds its title and, depending on the item's type,
 * may show a guide and records actions through ActionReporter. onTabReselected2 and onBackPressed
 * find the attached page using the item's type.
 */
package app.home

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.guide.GuideController
import app.cache.ActionReporter
import app.home.follow.FollowBaseFragment
import app.home.follow.FollowViewModel
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.pui.viewpager.CatchViewPager
import com.selmetix.midavex.home.MidavexHomeActivity
import com.selmetix.midavex.home.main.api.data.HomeMainTabItem
import com.selmetix.midavex.home.main.widget.HomeMainTabConfigFragment
import home.maintab.HomeMainTabAdapter
import j.k.h.d.live.category.LiveCategoryTabListener
import midavex.api.RoomUtils
import app.common.CommonUtils
class HomeMainFragment : BaseHomeFragment(), TabLayout.OnTabSelectedListener {
    companion object {
        /**
         * The position selected when no item has type -2.
         */
        const val INITIAL_TAB_INDEX = 0
    }

    /** The tabs in their order: built here first, reordered by the tab sheet (HomeMainTabConfigFragment). */
    private val tabsViewModel: FollowViewModel by activityViewModels()
    /**
     * The list rendered last; the observer compares against it by identity, so it skips the list
     * already shown but rebuilds for any newly posted list, even an equal one.
     */
    private var shownTabs: List<HomeMainTabItem>? = null

    /**
     * False when the host is not a MidavexHomeActivity, is detached, or shows a tab other than
     * "index".
     */
    val isIndexTabSelected: Boolean
        get() {
            return (activity as? MidavexHomeActivity)?.tabHost?.currentTabTag == "index"
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LibRes.layout.lib_home_fragment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val topTabLayout = this.view?.findViewById<TabLayout>(LibRes.id.home_main_top_tabs)
        if (topTabLayout != null) {
            // This is added before any tab exists, so the selection made while showTabs adds tabs
            // reaches onTabSelected.
            topTabLayout.addOnTabSelectedListener(this)

            //同步两者之间的滑动情况
            val pager = this.view?.findViewById<CatchViewPager>(LibRes.id.home_main_content_pager)
            pager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(topTabLayout))
        }

        //同步两者之间的滑动情况
        val pager = this.view?.findViewById<CatchViewPager>(LibRes.id.home_main_content_pager)
        if (pager != null) {
            val topTabLayout = this.view?.findViewById<TabLayout>(LibRes.id.home_main_top_tabs)
            if (topTabLayout != null) {
                // Registered before showTabs runs, so LiveCategoryTabListener also receives the
                // selection made while tabs are added.
                topTabLayout.addOnTabSelectedListener(LiveCategoryTabListener(pager))
            }
        }

        // search click listener
        val searchLayout = this.view?.findViewById<LinearLayout>(LibRes.id.home_search)
        searchLayout?.setOnClickListener(ActivityClickListener(this@HomeMainFragment))

        this.view?.findViewById<ConstraintLayout>(LibRes.id.w3c_home_title)?.let {
            RoomUtils.isDebugMode()
            it.visibility = View.VISIBLE
        }

        // the more button opens the tab sheet; the order it posts when dismissed rebuilds the tabs
        this.view?.findViewById<View>(LibRes.id.home_main_more)?.setOnClickListener {
            HomeMainTabConfigFragment().show(requireActivity().supportFragmentManager)
        }
        // The default order is loaded only when the activity-scoped view model is empty; a list
        // already there, such as one reordered by the tab sheet, is reused when the view is
        // recreated.
        if (tabsViewModel.tabItems.value == null) {
            tabsViewModel.tabItems.value = HomeMainTabItem.load(activity)
        }
        showTabs(tabsViewModel.tabItems.value!!)
        // The observer's first delivery is the current value, which is identical to shownTabs
        // after the call above and is skipped, so the tabs are not built twice.
        tabsViewModel.tabItems.observe(viewLifecycleOwner) { if (it !== shownTabs) showTabs(it) }

        MessageChannel.getDefault().register(this)
    }

    private fun showTabs(tabs: List<HomeMainTabItem>) {
        shownTabs = tabs
        // 加载内容
        this.view?.findViewById<CatchViewPager>(LibRes.id.home_main_content_pager)?.let {
            // A new adapter is created for each list so the pages follow its order; it is set
            // before the tabs are rebuilt.
            val pagerAdapter = HomeMainTabAdapter(childFragmentManager, tabs)
            it.adapter = pagerAdapter
        }

        var initCurrentTab:TabLayout.Tab? = null
        //根据topTabLayout，加载初始页面
        this.view?.findViewById<TabLayout>(LibRes.id.home_main_top_tabs)?.also {
            it.removeAllTabs()

            val tabInflater = LayoutInflater.from(this@HomeMainFragment.activity)
            tabs.forEach { tabItem ->
                val tab = it.newTab()
                // The whole item is stored as the tag, and onTabSelected, onTabReselected2 and
                // onBackPressed read its type back from it.
                tab.tag = tabItem

                val tabItemView = tabInflater.inflate(LibRes.layout.lib_home_main_top_tab_item, tab.view, false)

                // 设置 tab text
                val tabNameView = tabItemView.findViewById<TextView>(LibRes.id.name)
                if (tabNameView != null) {
                    tabNameView.text = tabItem.name

                    if (CommonUtils.isEnglish()) {
                        tabNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                        tabNameView.setPadding(SizeUtils.dp2px(4f), 0, SizeUtils.dp2px(4f), 0)
                    } else {
                        tabNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        tabNameView.setPadding(SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f), 0)
                    }
                }

                    tab.customView = tabItemView

                // A type -2 item is selected as it is added, firing onTabSelected; if several
                // items have that type, each add moves the selection, so the last one wins.
                if (tabItem.type == -2) {
                    it.addTab(tab, true)
                    initCurrentTab = tab
                } else {
                    it.addTab(tab, false)
                }
            }
        }

        // Without a type -2 item nothing was selected during the adds, so the first tab is chosen;
        // an empty list leaves no selection.
        if (initCurrentTab == null) {
            val layoutTabs = this.view?.findViewById<TabLayout>(LibRes.id.home_main_top_tabs)
            layoutTabs?.let {
                if (it.tabCount > 0) {
                    it.selectTab(it.getTabAt(INITIAL_TAB_INDEX))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration in onViewCreated, so registration follows the view's
        // lifecycle.
        MessageChannel.getDefault().unregister(this)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        //update current tab's text style, bold it
        val customView = tab?.customView
        if (customView != null) {
            val tabNameView = customView.findViewById<TextView>(LibRes.id.name)
            if (tabNameView != null) {
                tabNameView.typeface = Typeface.DEFAULT_BOLD
            }
        }

        // Guides and actions run only while the fragment is attached; item types without a branch
        // get only the bold title.
        val activity = activity
        if (activity != null) {
            (tab?.tag as? HomeMainTabItem)?.let {
                when (it.type) {
                    -2 -> {//推荐
                        // The guide appears only while the host's current tab is "index"; the
                        // actions below are recorded either way.
                        if (isIndexTabSelected) {
                            //新手引导
                            GuideController.showGuide("home_recommend", childFragmentManager, LibRes.id.main_container)
                        }

                        ActionReporter.saveAction("922603190033", mapOf("enter_page" to "Home"))
                        ActionReporter.reportAction("922603190584", mapOf("enter_page" to "Home"))
                    }
                    -3 -> {
                        if (isIndexTabSelected) {
                            //新手引导
                            GuideController.showGuide("home_hot", childFragmentManager, LibRes.id.main_container)
                        }

                        ActionReporter.saveAction("922603190033", mapOf("enter_page" to "Hot"))
                        ActionReporter.reportAction("922603190584", mapOf("enter_page" to "Hot"))
                    }
                    -4 -> {
                        //Columns
                        ActionReporter.saveAction("922603190298", mapOf("page_source" to "3C-Home", "enter_page" to "ColumnList"))
                        ActionReporter.reportAction("922603190584", mapOf("enter_page" to "ColumnList "))
                    }
                    -5 -> {
                        //Hosts
                        ActionReporter.saveAction("922603190298", mapOf("page_source" to "3C-Home", "enter_page" to "HostList"))
                        ActionReporter.reportAction("922603190584", mapOf("enter_page" to "HostList"))
                    }
                    -6 -> {
                        //Teachers
                        ActionReporter.saveAction("922603190298", mapOf("page_source" to "3C-Home", "enter_page" to "ExpertList"))
                        ActionReporter.reportAction("922603190584", mapOf("enter_page" to "ExpertList "))
                    }
                    -1 -> {
                        //Follow
                        if (isIndexTabSelected) {
                            //新手引导
                            GuideController.showGuide("home_follow", childFragmentManager, LibRes.id.main_container)
                        }

                        ActionReporter.saveAction("922603190033", mapOf("enter_page" to "Follow"))
                        ActionReporter.reportAction("922603190584", mapOf("enter_page" to "Follow"))
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        //update unselected tab's text style, restore normal typeface
        val customView = tab?.customView
        if (customView != null) {
            val tabNameView = customView.findViewById<TextView>(LibRes.id.name)
            if (tabNameView != null) {
                tabNameView.typeface = Typeface.DEFAULT
            }
        }
    }

    override fun onTabReselected2() {
        val topTabLayout = this.view?.findViewById<TabLayout>(LibRes.id.home_main_top_tabs)
        if (topTabLayout != null) {
            // The page is looked up with the selected item's type as key, not the position, and
            // only a FollowBaseFragment result is forwarded.
            val selPosition = topTabLayout.selectedTabPosition
            topTabLayout.getTabAt(selPosition)?.let {
                val tabItem = it.tag
                if (tabItem is HomeMainTabItem) {
                    val pager = this.view?.findViewById<CatchViewPager>(LibRes.id.home_main_content_pager)
                    (pager?.adapter as? HomeMainTabAdapter)?.getAttachedFragment(tabItem.type.toLong())
                        ?.let { it as? FollowBaseFragment }
                        ?.onTabReselected2()
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        val pager = this.view?.findViewById<CatchViewPager>(LibRes.id.home_main_content_pager)
        if (pager != null) {
            // The tab is read at the pager's position, which relies on tabs and pages sharing one
            // order; showTabs keeps that order by building both from the same list.
            val curPosition = pager.currentItem
            val layoutTabs = this.view?.findViewById<TabLayout>(LibRes.id.home_main_top_tabs)
            val tab = layoutTabs?.getTabAt(curPosition)

            (tab?.tag as? HomeMainTabItem)?.type?.let {
                // the attached follow page never consumes the back press
                val handled = (pager.adapter as? HomeMainTabAdapter)?.getAttachedFragment(it.toLong())
                    ?.let { fragment -> fragment as? FollowBaseFragment }
                    ?.let { false }
                if (handled == true) {
                    return true
                }
            }
        }

        // Reached whenever no page consumed the press, including when the view, tab or page is
        // missing.
        return false
    }

}
