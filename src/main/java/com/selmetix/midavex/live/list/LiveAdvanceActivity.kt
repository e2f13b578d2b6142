/*
 * Lists live sessions filtered by a drop-down category menu and a search box, hosting one list
 * fragment whose arguments carry the filters. The launching intent supplies the menu type and the
 * fragment type. LiveCategoryMenu receives the fragment and calls selectionCallback with the
 * chosen live state and category ids, after which the fragment reloads. The search box's action
 * listener is given this activity and the menu.
 */
package com.selmetix.midavex.live.list

import android.graphics.Color
import android.os.Bundle
import app.common.CommonUtils
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.list.SearchEditorActionListener
import live.search.category.LiveCategoryMenu
import live.search.history.SearchHistoryPresenter
import live.search.history.SearchHistoryView
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.live.list.LiveDataBeansListFragment
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.widget.RtcEditText
import com.selmetix.lib.pui.widget.dropdown.DropDownMenu

class LiveAdvanceActivity : MidavexSimpleActivity(), SearchHistoryView {
    val menuType: Int by lazy {
        // Bundle.getInt returns 0 for a missing key, so this default of 1, and the 5 below, only
        // apply when the intent has no extras at all.
        intent?.extras?.getInt("type") ?: 1
    }
    val fragType: Int by lazy {
        intent?.extras?.getInt("frag_type") ?: 5
    }
    val fragment: LiveDataBeansListFragment by lazy {
        LiveDataBeansListFragment.FACTORY.create(
            fragType,
            emptyList(),
            menuType,
            "",
            true,
            false
        )
    }

    /**
     * Read each time a selection is made, so its value at that moment is what the fragment
     * receives.
     */
    @JvmField
    var keyword = ""
    val presenter by lazy {
        SearchHistoryPresenter().also {
            it.setValueOnce(this)
        }
    }

    override fun showHistory(history: List<String>) {

    }

    override fun showHints(hots: List<String>) {

    }

    override fun showLiveResults(live: List<LiveDataBean>) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setStatusBarColor(this, Color.WHITE)
        CommonUtils.setStatusBarLightMode(this, true)
        setContentView(LayoutRes2.activity_live_simple)
        presenter.loadHistory()
        val type = menuType
        val list = fragment
        val menu = LiveCategoryMenu(
            findViewById<DropDownMenu>(IdRes2.drop_menu), supportFragmentManager, list, type
        )
        menu.lastIndex = type
        // Arguments are updated in place with the live state, the category ids and the current
        // keyword, and then every launching-intent extra is copied over them. An extra named
        // "keyword", for example, replaces the typed one. If the fragment has no arguments, it
        // still reloads with what it has.
        menu.selectionCallback = { live, category ->
            val extras = list.arguments
            if (extras != null) {
                extras.putInt("liveState", live)
                extras.putIntegerArrayList("categoryIds", ArrayList(category))
                extras.putString("keyword", keyword)
                intent.extras?.let { extras.putAll(it) }
            }
            list.reload()
        }
        findViewById<RtcEditText>(IdRes2.ed_search).setOnEditorActionListener(
            SearchEditorActionListener(
                this,
                menu
            )
        )
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
