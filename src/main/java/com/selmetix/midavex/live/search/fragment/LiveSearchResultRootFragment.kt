/*
 * Hosts the search results as a pager of child pages under a four-tab TabLayout that uses custom
 * tab views. Tabs and pager are linked in both directions, so swiping or tapping keeps them in
 * step. On each selection, the tab's tag is reported together with the previously selected tag,
 * and the selected title is bolded while the unselected one reverts. onText lets other code switch
 * tabs by tag.
 */
package com.selmetix.midavex.live.search.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import live.search.ui.SearchViewModel
import live.search.ui.TextCallback
import app.live.list.items.SearchResultPagerAdapter
import app.live.search.result.BaseSearchFragment
import com.google.android.material.tabs.TabLayout
import com.selmetix.lib.pui.viewpager.CatchViewPager
import app.cache.ActionReporter

class LiveSearchResultRootFragment : BaseSearchFragment(), TabLayout.OnTabSelectedListener,
        TextCallback {

    companion object {

        /**
         * This array and tabTags are parallel arrays: title i pairs with tag i. Tabs are built by
         * iterating this array's indices, so tabTags needs at least as many entries.
         */
        val tabTitleResIds = intArrayOf(
                StringResources.lib_live_search_result_tab_all,
                StringResources.lib_live_search_result_tab_institution,
                StringResources.lib_live_search_result_tab_column,
                StringResources.lib_live_search_result_tab_speaker
        )

        val tabTags = arrayOf(
                "3C-Search-All",
                "3C-Search-Host",
                "3C-Search-Column",
                "3C-Search-Expert"
        )
    }

    /**
     * Holds the last reported tab tag, and starts as the first tab's tag.
     */
    var currentTabTag: String = "3C-Search-All"

    private val viewModel: SearchViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.lib_live_fragment_search_result_root, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.setToastListener(this)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val targetTag = tab?.view

        val params = mutableMapOf<String, String>()

        // The field is read before it is updated, so page_source is the previous tab. For example,
        // moving from All to Host reports page_source All and RecentType Host.
        params["page_source"] = currentTabTag

        // This local shadows the field. It stays empty for a null or unrecognised tag, which skips
        // the report and leaves the field unchanged, though the title is still bolded.
        var currentTabTag = ""
        when (tab?.tag) {
            "3C-Search-All" -> {
                currentTabTag = "3C-Search-All"
            }

            "3C-Search-Host" -> {
                currentTabTag = "3C-Search-Host"
            }

            "3C-Search-Column" -> {
                currentTabTag = "3C-Search-Column"
            }

            "3C-Search-Expert" -> {
                currentTabTag = "3C-Search-Expert"
            }
        }
        if (currentTabTag.isNotEmpty()) {
            params["RecentType"] = currentTabTag
            ActionReporter.reportAction("922603190570", params)
            this.currentTabTag = currentTabTag
        }

        // Bolding is undone in onTabUnselected, so only the selected title stays bold.
        targetTag?.findViewById<TextView>(IdRes2.tab_item)?.let {
            it.typeface = Typeface.DEFAULT_BOLD
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.view?.findViewById<TextView>(IdRes2.tab_item)?.let {
            it.typeface = Typeface.DEFAULT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The indicator is hidden. Because this listener is registered before the tabs exist,
        // adding the first tab to the empty layout selects it and already runs onTabSelected.
        requireView().findViewById<TabLayout>(IdRes2.search_result_root_tabs)?.let { v ->
            v.setSelectedTabIndicatorColor(Color.TRANSPARENT)
            v.addOnTabSelectedListener(this)
        }
        requireView().findViewById<CatchViewPager>(IdRes2.search_result_root_pager)?.let { pager ->
            val args = Bundle()
            // The arguments are copied into a new Bundle for the adapter, and an empty bundle is
            // passed when there are none.
            arguments?.let { args.putAll(it) }
            pager.adapter = SearchResultPagerAdapter(childFragmentManager, args)
            requireView().findViewById<TabLayout>(IdRes2.search_result_root_tabs)?.let {
                // These two listeners keep the pager and the tabs in step in both directions.
                it.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(pager))
                pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(it))
            }
        }
        requireView().findViewById<TabLayout>(IdRes2.search_result_root_tabs)?.let { tabs ->
            tabs.removeAllTabs()
            val inflater = LayoutInflater.from(tabs.context)
            tabTitleResIds.indices.forEach { index ->
                val tab = tabs.newTab().apply {
                    // This tag is what onTabSelected switches on and what onText matches against.
                    this.tag = tabTags[index]
                    val layout = inflater.inflate(LayoutRes2.item_search_tab, this.view, false)
                    layout.findViewById<TextView>(IdRes2.tab_item).apply {
                        setText(tabTitleResIds[index])
                    }
                    // The custom view supplies the tab_item TextView that the bold and normal
                    // handlers look up.
                    customView = layout
                }
                tabs.addTab(tab)
            }
        }

        presenter?.setErrorListener(this)
    }

    /**
     * Scans tabs in order and selects the first one whose tag equals the argument. Selecting it
     * also moves the pager and runs onTabSelected. Nothing happens if there is no view or no tag
     * matches.
     */
    override fun onText(tabTag: String) {
        var targetTab: TabLayout.Tab? = null

        view?.findViewById<TabLayout>(IdRes2.search_result_root_tabs)?.let { v ->
            val tabSize: Int = v.tabCount
            if (tabSize > 0) {
                for (index in 0 until tabSize) {
                    val tab = v.getTabAt(index)
                    if (tab?.tag == tabTag) {
                        targetTab = tab
                        break
                    }
                }
            }
            targetTab?.let { t ->
                v.selectTab(t)
            }
        }
    }
}
