/*
 * Shows live-search results with a two-panel drop-down filter menu: a fixed list of live states
 * and an empty holder panel. onViewCreated builds both panels, marks the first state as chosen and
 * attaches listener objects that receive this fragment. Those listeners, and an observer of the
 * shared view model's category list, work through the public fields. applyFilters turns the chosen
 * state and field into a fresh first-page query on the activity-scoped SearchViewModel.
 */
package com.selmetix.midavex.live.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.live.nav.ArrayRes
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import live.search.ui.SearchViewModel
import app.live.search.result.BaseSearchFragment
import app.live.search.result.CategoryListObserver
import app.live.search.result.FilterMenuDismissListener
import app.live.search.result.LiveWrapFieldFilterClickListener
import app.live.search.result.LiveWrapFilterItemClickListener
import app.live.search.result.LiveWrapMenuOpenListener
import app.live.search.result.LiveWrapStateFilterClickListener
import app.ui.model.BasicItemInfo
import app.ui.model.ItemInfo
import com.selmetix.lib.pui.widget.SimpleDropDownMenu

class LiveSearchResultLiveWrapFragment : BaseSearchFragment() {

    companion object {

        @JvmField
        val defaultId = 0
    }

    private val viewModel: SearchViewModel by activityViewModels()

    @JvmField var statusFilterContainer: ViewGroup? = null

    @JvmField var dropDownContainer: ViewGroup? = null

    @JvmField var selectedState: ItemInfo? = null

    @JvmField var selectedField: ItemInfo? = null

    // Rebuilds the live query from the selected state and field, then reloads from the first page.
    fun applyFilters() {
        // A missing state or field becomes 0. The state ids are the positions in the state array,
        // so 0 is the first state.
        val liveStateId = selectedState?.id ?: 0
        val currentFieldId = selectedField?.id ?: 0

        // The search is reset first. Only after that is the loader's request rewritten; if
        // searchLoader is null, nothing loads.
        viewModel.resetSearch()
        viewModel.searchLoader?.let { request ->
            request.liveState = liveStateId
            request.categoryIds.clear()
            // Only a positive field id filters by category. For example, field id 5 gives
            // categoryIds [5], while id 0 leaves the list empty.
            if (currentFieldId > 0) {
                request.categoryIds.add(currentFieldId)
            }
            // Paging restarts at page 1 with hasMore set, so the reload does not carry over the
            // old cursor.
            request.pageNum = 1
            request.hasMore = true
            request.loadPage(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.lib_live_fragment_search_live_wrap, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(IdRes2.state_filter)?.let { v ->
            v.setOnClickListener(LiveWrapStateFilterClickListener(this))
        }
        requireView().findViewById<TextView>(IdRes2.field_filter)?.let { v ->
            v.setOnClickListener(LiveWrapFieldFilterClickListener(this))
        }
        requireView().findViewById<SimpleDropDownMenu>(IdRes2.filter_menu)?.let { menu ->
            menu.setOnMenuViewOpenListener(LiveWrapMenuOpenListener(this))
            menu.setOnMenuViewDismissListener(FilterMenuDismissListener(this))

            val menuViews = mutableListOf<View>()
            val inflater = LayoutInflater.from(menu.context)

            run {
                // This is the first menu panel. It is added to menuViews even if it is not a
                // ViewGroup, but then it gets no items and selectedState stays unset.
                val statusView = inflater.inflate(LayoutRes2.lib_active_layout_live_status_filters, menu, false)
                val container = statusView as? ViewGroup
                if (container != null) {
                    statusFilterContainer = container
                    val itemNames = resources.getStringArray(ArrayRes.roadshow_status_filters)
                    val items = itemNames
                        .mapIndexed { index, name -> BasicItemInfo(name, index, index == 0) }
                    selectedState = items[0]

                    items.forEach {
                        val item = inflater.inflate(LayoutRes2.lib_home_item_sort, container, false).apply {
                            findViewById<TextView>(IdRes2.name)?.text = it.name
                            // The row's tag holds its item, so later code can find which state a
                            // row stands for.
                            tag = it
                        }
                        item.setOnClickListener(LiveWrapFilterItemClickListener(this, it))
                        // Only the row matching selectedState, the first one at this point, starts
                        // highlighted.
                        item.isSelected = it.id == selectedState?.id
                        container.addView(item)
                    }
                }
                menuViews.add(statusView)
            }

            run {
                // This is the second panel: an empty holder, exposed through dropDownContainer and
                // filled nowhere in this method.
                val holder = FrameLayout(view.context)
                menuViews.add(holder)
                dropDownContainer = holder
            }
            // Panels appear in the order they were added: the state list first, then the holder.
            menu.setDropDownMenu(menuViews)
        }
        viewModel.categories.observe(viewLifecycleOwner, CategoryListObserver(this))
    }
}
