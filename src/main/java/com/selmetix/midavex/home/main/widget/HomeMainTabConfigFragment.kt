/*
 * A drop-down sheet for rearranging home tabs: a four-column grid of tab cells with drag handling
 * through ItemTouchHelper, fed by the activity-scoped tabItems LiveData through TabConfigObserver.
 * Edits reach the fragment only through the tabsChanged flag. When the sheet is dismissed with
 * that flag set, a snapshot of the adapter's items is posted back to the same LiveData, so other
 * observers in the activity see the new order.
 */
package com.selmetix.midavex.home.main.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.home.module.R
import app.home.follow.FollowViewModel
import home.maintab.HomeTabItemTouchCallback
import home.maintab.TabConfigObserver
import com.selmetix.lib.pui.sheet.DropDownSheet

class HomeMainTabConfigFragment : DropDownSheet() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel: FollowViewModel by activityViewModels()
    var adapter: HomeTabConfigAdapter? = null
    /**
     * Set to true by TabItemsChangedCallback. It is the only condition checked on dismiss, so
     * edits are published only if that callback ran.
     */
    var tabsChanged = false

    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View =
        inflater.inflate(R.layout.lib_home_fragment_main_tab_config, container, false).apply {
            isClickable = true
        }

    override fun onDismiss() {
        super.onDismiss()

        if (tabsChanged) {
            adapter?.items?.let {
                // toList posts a separate list, so later moves in the adapter's mutable items do
                // not change the published value.
                viewModel.tabItems.postValue(it.toList())
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // 显示四列
        this.view?.findViewById<RecyclerView>(R.id.rv_tabs)?.layoutManager = GridLayoutManager(activity, 4)
        this.view?.findViewById<RecyclerView>(R.id.rv_tabs)?.isNestedScrollingEnabled = true

        // ItemTouchHelper attached to the grid of tab cells, with HomeTabItemTouchCallback
        // supplying the drag handling.
        val itemTouchHelper = ItemTouchHelper(HomeTabItemTouchCallback())
        itemTouchHelper.attachToRecyclerView(this.view?.findViewById(R.id.rv_tabs))

        // Observing with viewLifecycleOwner stops updates once the sheet's view is destroyed.
        viewModel.tabItems.observe(viewLifecycleOwner, TabConfigObserver(this))
    }
}
