/*
 * Hosts the follow screen: a collapsing app bar, a tab host holding two child fragments, and an
 * option selector naming the same two tabs. onViewCreated adds the tabs from the three
 * index-aligned companion lists and registers this fragment as the app bar's offset listener, and
 * onDestroyView removes it again. The offset callback keeps appBarExpanded current.
 * onTabReselected2 uses that flag to re-expand the bar, then forwards the reselect to the selected
 * tab's fragment.
 */
package app.home.follow.speaker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout
import com.selmetix.lib.pui.tab.DFragmentTabHost
import com.selmetix.lib.pui.widget.MultiOptionView
import com.selmetix.midavex.home.main.modules.follow.CurrentTabSetter
import com.selmetix.midavex.home.main.modules.follow.HomeMainFollowAnchorFragment
import com.selmetix.midavex.home.main.modules.follow.HomeMainFollowSpeakerFragment
import app.cache.ActionReporter
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.home.StringRes2
import app.home.follow.FollowBaseFragment
import app.title.TitleProvider

class FollowMainFragment : FollowBaseFragment() ,AppBarLayout.OnOffsetChangedListener,TitleProvider {
    // true while the app bar is fully expanded
    var appBarExpanded = false

    companion object {
        val tabTitleIds = arrayOf(
            StringRes2.lib_home_main_follow_tab_speaker,
            StringRes2.lib_home_main_follow_tab_anchor
        )
        /**
         * Index i of tabTitleIds, tabFragments and tabTags all describe the same tab.
         * onViewCreated loops over tabTitleIds and indexes the other two lists with it, so all
         * three must keep the same length.
         */
        val tabFragments: List<Class<out Any>> = listOf(
            HomeMainFollowSpeakerFragment::class.java,
            HomeMainFollowAnchorFragment::class.java
        )
        val tabTags = listOf(
            "speaker",
            "anchor"
        )
    }
    override fun getTitle(): String {
        return "3C-Home-Follow"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.lib_home_fragment_main_follow,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is still set at this point, so the listener added in onViewCreated can still be
        // found and removed.
        view?.findViewById<AppBarLayout?>(IdRes2.follow_appbar)?.removeOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The offset is 0 only when the bar is fully expanded. Any collapse gives a negative
        // value, for example -120, which clears the flag.
        appBarExpanded = verticalOffset == 0
    }

    override fun onResume() {
        super.onResume()
        ActionReporter.reportAction("922603190586",null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { acty ->
            view.findViewById<DFragmentTabHost>(IdRes2.tabhost)?.run {
                setup(acty,childFragmentManager,android.R.id.tabcontent)
                tabTitleIds.forEachIndexed { i, _ ->
                    val spec = newTabSpec(tabTags[i])
                    // The indicator text is the raw tag string. The MultiOptionView below receives
                    // the localized names of the same two tabs, in the same order.
                    spec.setIndicator(tabTags[i])
                    addTab(spec, tabFragments[i],null)
                }
                setOnTabChangedListener(FollowTabChangeListener(this@FollowMainFragment))
            }
            view.findViewById<MultiOptionView>(IdRes2.options)?.run {
                val optionNames = arrayOf(
                    acty.getString(StringRes2.lib_home_main_follow_tab_speaker),
                    acty.getString(StringRes2.lib_home_main_follow_tab_anchor)
                )
                setOptions(optionNames, CurrentTabSetter(this@FollowMainFragment))
            }
        }
        view.findViewById<ImageView>(IdRes2.home_follow_more)?.setOnClickListener(FollowMoreClickListener(this))
        view.findViewById<AppBarLayout?>(IdRes2.follow_appbar)?.addOnOffsetChangedListener(this)
    }

    override fun onTabReselected2() {
        if (!appBarExpanded) {
            view?.findViewById<AppBarLayout>(IdRes2.follow_appbar)?.setExpanded(true)
        }
        // pass the call on to the list fragment of the selected tab
        val currentFragment = view?.findViewById<DFragmentTabHost>(IdRes2.tabhost)?.run {
            // The range check skips forwarding when no valid tab is selected, for example when
            // currentTab is -1. The lookup relies on each tab's fragment being registered under
            // its tabTags entry.
            if (currentTab in tabTags.indices) {
                childFragmentManager.findFragmentByTag(tabTags[currentTab]) as? BaseFollowListFragment
            } else null
        }
        currentFragment?.onTabReselected2()
    }
}
