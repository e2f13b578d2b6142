/*
 * Shows live-stream search results under a filter drop-down. A lazily built list fragment, the
 * drop-down and the child fragment manager are handed to a FilterMenuController. On each filter
 * change, the chosen state and category ids are written into the list fragment's arguments,
 * followed by this fragment's own arguments, and then the list reloads. A page view is tracked on
 * every resume.
 */
package com.selmetix.midavex.live.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.module.common.component.fragment.BaseFragment
import app.module.live.core.R
import app.module.live.core.search.filter.FilterMenuController
import com.selmetix.lib.active.live.list.LiveDataBeansListFragment
import com.selmetix.lib.pui.widget.dropdown.DropDownMenu
import platform.stats.Tracker

class ResultLiveFragment : BaseFragment() {

    /**
     * Empty when there are no arguments or no keyword entry; mode likewise falls back to 0.
     */
    private val keyword by lazy {
        arguments?.getString("keyword") ?: ""
    }
    private val mode by lazy {
        arguments?.getInt("mode", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_result_live, container, false)
    }

    /**
     * Built on first access in onViewCreated and kept for the fragment's life, so a recreated view
     * reuses the same list fragment.
     */
    val liveFragment: LiveDataBeansListFragment by lazy {
        LiveDataBeansListFragment.newInstance(
            7,
            emptyList(),
            0,
            keyword,
            true,
            true,
            getString(R.string.no_more_search_data),
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dropDownMenu = requireView().findViewById<DropDownMenu>(R.id.drop_menu)
        val controller = FilterMenuController(
            dropDownMenu,
            childFragmentManager,
            liveFragment,
            mode
        )
        controller.onFilterChanged = { state, categoryIds ->
            //初始化直播数据
            liveFragment.arguments?.apply {
                putInt("liveState", state)
                putIntegerArrayList("categoryIds", ArrayList(categoryIds))
                this@ResultLiveFragment.arguments?.let {
                    putAll(it)
                }
            }
            liveFragment.reload()
        }
    }

    override fun onResume() {
        super.onResume()
        Tracker.trackPage("922603190265", mapOf("Page" to "搜索-路演"))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
