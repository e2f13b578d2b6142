/*
 * Shows a paged list in a RecyclerView inside a pull-to-refresh layout, for subclasses that supply
 * the adapter and the presenter. onViewCreated looks up the views and wires up the presenter,
 * adapter, paginator, state operator and divider. onFirstVisible then requests the first page.
 * Results come back through the PagedView overrides: showData, setHasMore, showError and
 * setTotalCount. These touch lateinit views, so they must not run before onViewCreated. The flags
 * scrolledDown and pendingRefresh are shared between the scroll listener, onRefresh, reloadData
 * and the loading footer, and together they decide whether the end-of-list item is shown.
 */
package com.selmetix.lib.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.common.CommonUtils
import app.paging.BasePagedPresenter
import app.paging.LoadMoreListener
import app.paging.PagedView
import app.paging.RefreshListener
import app.res.R
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.selmetix.lib.pui.clever.CleverHeaderAdapter
import com.selmetix.lib.pui.itemdecoration.HorizontalDividerItemDecoration
import com.selmetix.lib.pui.paginate.PaginateHelper
import com.selmetix.lib.pui.paginate.recycler.LoadingListItemCreator
import com.selmetix.lib.pui.state.RtcStateOperator

abstract class BaseListFragment<T : Any, V : PagedView<T>, P : BasePagedPresenter<T, V>> :
    BaseFragment(), PagedView<T> {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Becomes true on the first downward scroll, and only reloadData sets it back to false.
     */
    var scrolledDown: Boolean = false
    /**
     * Set by a pull-to-refresh and cleared by reloadData; it lets the end item show even when the
     * user has not scrolled.
     */
    var pendingRefresh: Boolean = false

    val loadingCreator = LoadingItemCreator()
    /**
     * Created only once per fragment instance, so a recreated view reuses the same adapter and its
     * rows.
     */
    lateinit var adapter: CleverHeaderAdapter<T>
    lateinit var stateOperator: RtcStateOperator
    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var emptyView: View
    lateinit var titleView: TextView
    /**
     * One helper per fragment instance, bound again to the new RecyclerView each time
     * onViewCreated runs.
     */
    val paginate: PaginateHelper by lazy { PaginateHelper() }
    /**
     * Like the adapter, this is created once per fragment instance rather than once per view.
     */
    lateinit var present: BasePagedPresenter<T, V>

    abstract fun createAdapter(): CleverHeaderAdapter<T>

    override fun showError(e: Throwable) {
        if (!isAdded) {
            return
        }
        // The paginator's failure is recorded before the spinner stops.
        paginate.loadError()
        refreshLayout.isRefreshing = false
        // The state view replaces the list only while it shows no rows. Otherwise rows already
        // shown stay in place.
        if (adapter.dataSize() == 0) {
            stateOperator.setState(3)
        }
    }

    /**
     * When noMore is true (the last page came), the paginator stops requesting further pages. The
     * refresh spinner stops either way.
     */
    override fun setHasMore(noMore: Boolean) {
        paginate.loadComplete(noMore)
        refreshLayout.isRefreshing = false
    }

    open fun shouldShowDivider(): Boolean {
        return true
    }

    override fun showData(data: List<T>) {
        adapter.setData(data, true)
    }

    /**
     * This marks the fragment as loaded before the first page is requested, so becoming visible
     * again does not request it anew.
     */
    override fun onFirstVisible() {
        refreshLayout.isRefreshing = true
        loaded = true
        loadData(true)
    }

    /**
     * Draws a 0.3dp line between rows in the shared divider colour; subclasses may override this
     * or turn it off through shouldShowDivider.
     */
    open fun createDividerDecoration(): RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(context)
            .color(CommonUtils.getColor(context, R.color.color_e3))
            .size(SizeUtils.dp2px(0.3f))
            .build()
    }

    /**
     * Subclasses can override this; the default passes the refresh flag straight to the presenter.
     */
    open fun loadData(refresh: Boolean) {
        present.loadData2(refresh)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_baselist, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is destroyed along with each view, while the presenter object itself is
        // kept.
        present.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerview)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.setColorSchemeResources(R.color.midavex_common_red)
        emptyView = view.findViewById(R.id.empty_view)
        titleView = view.findViewById(R.id.base_list_title)
        // If the arguments or the key are missing, the result is false, which hides the total
        // title.
        val showTotal = arguments?.getBoolean("show_total", false) ?: false
        if (showTotal) {
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }
        // On view recreation the existing presenter is kept instead of a new one being created.
        if (!::present.isInitialized) {
            present = createPresenter()
        }
        if (!::adapter.isInitialized) {
            adapter = createAdapter()
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // After any downward scroll, every return to idle redraws all rows. This lets rows
                // that depend on scrolledDown, such as the end footer, be rebuilt.
                if (scrolledDown && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.adapter?.notifyDataSetChanged()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy means the content moved down. Scrolling back up never clears the
                // flag.
                if (dy > 0) {
                    scrolledDown = true
                }
            }
        })
        refreshLayout.setOnRefreshListener(RefreshListener(this))
        paginate.bind(recyclerView, loadingCreator, LoadMoreListener(this))
        // Taps on the empty, load-error and net-error states all lead to reloadData, which reloads
        // from the first page.
        stateOperator = RtcStateOperator().bind(recyclerView)
            .setCallback(object : RtcStateOperator.Callback {
                override fun stateChangeEmpty(empty: Boolean) {}

                override fun onEmptyClick(emptyView: View?) {
                    reloadData()
                }

                override fun onLoadErrorClick(errorView: View?) {
                    reloadData()
                }

                override fun onNetErrorClick(reloadView: View?) {
                    reloadData()
                }
            }).setViewEmpty(emptyView)
        // Reads the same argument as above, so the state operator gets the title view only when
        // that view is visible.
        if (arguments?.getBoolean("show_total", false) == true) {
            stateOperator.setViewTotal(titleView)
        }
        if (shouldShowDivider()) {
            recyclerView.addItemDecoration(createDividerDecoration())
        }
    }

    abstract fun createPresenter(): BasePagedPresenter<T, V>
    /**
     * Resets both footer flags and shows the spinner before requesting, so the end item stays
     * hidden until the user scrolls down again.
     */
    fun reloadData() {
        pendingRefresh = false
        scrolledDown = false
        refreshLayout.isRefreshing = true
        loadData(true)
    }

    /**
     * Unlike reloadData, this leaves pendingRefresh true, so after a pull the end item can appear
     * without any scrolling.
     */
    open fun onRefresh() {
        loadData(true)
        pendingRefresh = true
    }

    /**
     * For example, 42 is shown as "42", while 100 and 250 are both shown as "100+".
     */
    override fun setTotalCount(total: Int) {
        //总数达到100时显示100+
        titleView.text = StringUtils.getString(R.string.string_total_live)
            .format(if (total >= 100) "100+" else total)
    }

    /**
     * 加载更多item
     */
    inner class LoadingItemCreator : LoadingListItemCreator {
        inner class EndViewHolder(view: View) : RecyclerView.ViewHolder(view)

        inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

        /**
         * Every loading row uses the same layout, whatever the viewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.loading_row,
                parent, false
            )
            return LoadingViewHolder(view)
        }

        override fun onBindEndHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {

        }


        override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder?,
            position: Int
        ) {
        }

        /**
         * The end item is shown only after a downward scroll or a pull-to-refresh. Before either,
         * a short first page shows no end item.
         */
        override fun showCompleteItem(): Boolean {
            return scrolledDown || pendingRefresh
        }

        override fun onEndHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
            // A null or empty footer_Label argument keeps the layout's own text.
            val footerLabel = arguments?.getString("footer_Label")
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.base_loading_end, parent, false)
            if (!footerLabel.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.text).text = footerLabel
            }
            return EndViewHolder(view)
        }


    }
}
