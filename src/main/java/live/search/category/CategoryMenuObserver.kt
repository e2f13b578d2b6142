/*
 * Builds the live state and category drop-down menu once the parent categories arrive on the main
 * thread. It reads the LiveCategoryMenu's mode, finished and showMore flags and builds popup
 * entries: the state options, a category filter view and, optionally, a more-options view. It
 * passes these, with matching titles and a fresh container, to the drop-down menu. It then reports
 * the starting selection, adds the tab-text and selection listeners, and adds the menu's fragment
 * into that container.
 */
package live.search.category

import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.thread.ErrorSubscriber
import com.selmetix.lib.active.live.api.QueryLiveCategory
import com.selmetix.midavex.live.search.widget.CategoryFilterView
import com.selmetix.midavex.live.search.widget.SearchResultDropMenuShowCallback
import app.common.CommonUtils
import live.R
import rtc.liveroom.ui.dropmenu.MoreOptionView

class CategoryMenuObserver(private val menu: LiveCategoryMenu) :
    ErrorSubscriber<List<QueryLiveCategory.ParentCategoriesEntity>>() {
    override fun onNext(l: List<QueryLiveCategory.ParentCategoriesEntity>) {
        val mode = menu.mode
        val context = menu.context
        // A finished menu offers only the finished state, while others offer four states; mapOf
        // keeps insertion order, so stateTabs lists them in key order and mode indexes that array,
        // not the keys.
        val titles: Map<Int, String> = if (menu.finished) {
            mapOf(3 to CommonUtils.getString(context, R.string.live_finished))
        } else {
            mapOf(
                0 to CommonUtils.getString(context, R.string.all_live_state),
                1 to CommonUtils.getString(context, R.string.live_coming),
                2 to CommonUtils.getString(context, R.string.live_living),
                3 to CommonUtils.getString(context, R.string.live_finished)
            )
        }
        val stateTabs = titles.values.toTypedArray<String>()
        val categoriesTabs: Array<String> = l.map { it.name }.toTypedArray()

        //filter dialog
        val filterPopupViews: MutableList<Map<String, *>> = ArrayList<Map<String, *>>()
        // This entry carries text options with the selected index, while the later type_key 4
        // entries carry ready-made views.
        var tab: Map<String, *> = mapOf(
            "type_key" to 3,
            "type_value" to stateTabs,
            "type_position" to mode
        )
        filterPopupViews.add(tab)
        // Reports the starting state index and the current selected ids before the menu views
        // exist; the default callback is SearchResultDropMenuCallback.
        if (menu.selectionCallback != null) {
            menu.selectionCallback!!.invoke(mode, menu.selectedIds)
        }
        // The category picker gets full width and a fixed 250 dp height; its cb links it back to
        // this menu.
        val categoriesPopupView = CategoryFilterView(context, null)
        categoriesPopupView.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(context, 250f)
            )
        )
        categoriesPopupView.cb = SearchResultDropMenuShowCallback(menu)
        tab = mapOf(
            "type_key" to 4,
            "type_value" to categoriesPopupView
        )
        filterPopupViews.add(tab)
        // The more-options view is always built but only added to the popups when showMore is set.
        val morePopupView = MoreOptionView(context, null)
        morePopupView.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(context, 300f)
            )
        )
        if (menu.showMore) {
            tab = mapOf(
                "type_key" to 4,
                "type_value" to morePopupView
            )
            filterPopupViews.add(tab)
        }

        //views
        val dropContainer = FrameLayout(context)
        // The generated id ties this container to the fragment transaction below, so the fragment
        // lands inside it.
        dropContainer.setId(menu.containerId)
        dropContainer.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )


        //event
        menu.dropMenu.addOnMenuTabTextChangeCallback(0, StateTabTextChangeCallback(menu))
        menu.dropMenu.addOnMenuTabTextChangeCallback(1, TabTextChangeCallback(menu))

        // Titles must line up with filterPopupViews: three when showMore added the third popup,
        // two otherwise; a finished menu labels its first tab finished instead of state.
        if (menu.showMore) {
            menu.dropMenu.setDropDownMenu(
                listOf(
                    if (menu.finished) R.string.live_finished else R.string.live_state,
                    R.string.live_category,
                    R.string.more_option
                ).map { CommonUtils.getString(context, it) },
                filterPopupViews,
                dropContainer
            )
        } else {
            menu.dropMenu.setDropDownMenu(
                listOf(
                    if (menu.finished) R.string.live_finished else R.string.live_state,
                    R.string.live_category
                ).map { CommonUtils.getString(context, it) },
                filterPopupViews,
                dropContainer
            )
        }


        // add filter category fragment
        val ft = menu.fragmentManager.beginTransaction()
        // Needs the container already handed to the drop-down menu; commitAllowingStateLoss lets
        // the commit run even after the activity state was saved.
        ft.add(menu.containerId, menu.fragment)
        ft.commitAllowingStateLoss()

        // Added last, so selections are only handled once the menu content and fragment are in
        // place.
        menu.dropMenu.addMenuSelectListener(DefaultMenuSelectListener(menu))
    }
}
