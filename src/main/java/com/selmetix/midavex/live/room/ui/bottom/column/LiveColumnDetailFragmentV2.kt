/*
 * Shows one column's details and its live sessions in a two-column grid whose first cell is a
 * full-width header. The header view is created lazily, filled by bindColumnDetail from roomInfo
 * in the activity-scoped LiveRoomViewModel, and added to the adapter in onViewCreated before the
 * observers are registered. Refresh, load-more and the three filter options all go through the
 * view model: refresh reloads by columnId, load-more requests the next page, and a filter reloads
 * the pager with its option index. The session list comes from pclColumns, and tapping an item
 * asks the view model to join that live. The fragment also supplies title, suffix and category
 * keys as an ActionKeySource.
 */
package com.selmetix.midavex.live.room.ui.bottom.column

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.paging.LoadingFragment
import app.kit.live.main.R
import app.live.footer.LiveRoomViewModel
import live.column.detail.listener.ColumnListObserver
import live.column.detail.listener.ColumnOpenClickListener
import live.column.detail.listener.FragmentRef
import live.column.detail.listener.RoomInfoObserver
import live.column.detail.listener.SubscribeClickListener
import com.selmetix.lib.pui.SmartRecyclerView
import com.selmetix.lib.pui.widget.MultiOptionView
import com.selmetix.midavex.live.column.api.data.LiveColumnListBean
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo
import app.media.MediaHelper
import app.cache.ActionKeySource
import app.cache.ActionKeys
import app.cache.ActionReporter

class LiveColumnDetailFragmentV2 : LoadingFragment(), ActionKeySource {

    companion object {
        /**
         * Fallback column id, used when roomInfo has no column detail at the moment columnId is
         * first read.
         */
        const val NO_VALUE = 0
    }

    /**
     * Scoped to the hosting activity rather than to this fragment, so its room info, column list
     * and pager outlive this fragment's view.
     */
    val viewModel by activityViewModels<LiveRoomViewModel>()

    /**
     * Created on first use with a FragmentRef to this fragment as its listener; the same instance
     * receives the header and the data.
     */
    val adapter by lazy {
        LiveColumnVerticaLAdapter(context).apply {
            listener = FragmentRef(this@LiveColumnDetailFragmentV2)
        }
    }

    /**
     * Read once on first access and then fixed for the fragment's life. Later roomInfo changes do
     * not update it, and if the detail is missing at that moment the value stays 0.
     */
    val columnId by lazy {
        viewModel.roomInfo.value?.liveMeta?.livePclColumnDetail?.pclColumnId ?: NO_VALUE
    }

    /**
     * Inflated without a parent, so the XML root's layout params are not applied; width and height
     * are set here instead. Because it is lazy, the same instance is both bound and added to the
     * adapter.
     */
    private val headerView by lazy {
        LayoutInflater.from(activity).inflate(R.layout.lib_live_view_live_column_list_top, null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    class ColumnSpanSizeLookup(private val gridLayoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Position 0 takes every span, which is 2 in this fragment, and each other cell takes
            // one, giving two session cards per row.
            return if (position == 0) gridLayoutManager.spanCount else 1
        }
    }

    /**
     * Returns early when room info or its column detail is null, leaving whatever the header
     * showed before. Each later call rewrites every field and the button style, so it can be rerun
     * with fresh room info.
     */
    fun bindColumnDetail(liveRoomInfo: LiveRoomInfo?) {
        val detail = liveRoomInfo?.liveMeta?.livePclColumnDetail ?: return
        val ivIcon = headerView.findViewById<ImageView>(R.id.column_icon)
        val tvName = headerView.findViewById<TextView>(R.id.column_name)
        val tvIntro = headerView.findViewById<TextView>(R.id.column_des)
        val tvDisplayName = headerView.findViewById<TextView>(R.id.column_anchor_name)
        val tvBrief = headerView.findViewById<TextView>(R.id.column_anchor_profile)
        val tvColumnSubscribe = headerView.findViewById<TextView>(R.id.tvColumnSubscribe)
        // 图片
        MediaHelper.loadCornerImage(ivIcon, detail.logoIconId, 2.0f, R.drawable.live_bg_default_v, R.drawable.live_bg_default_v)
        // 标题
        tvName.text = detail.title
        // 简介
        tvIntro.text = detail.introduction
        // 用户名字
        tvDisplayName.text = detail.displayName
        // 用户介绍
        tvBrief.text = detail.brief
        // 是否订阅
        if (detail.isSubcrible) {
            tvColumnSubscribe.text = getString(R.string.string_subscribed)
            tvColumnSubscribe.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.lib_live_column_followed, 0, 0, 0
            )
            tvColumnSubscribe.setBackgroundResource(R.drawable.lib_live_shape_live_column_followed)
            // The text colour is set only while the fragment has a context; otherwise the previous
            // colour stays.
            context?.let {
                tvColumnSubscribe.setTextColor(ContextCompat.getColor(it, R.color.color_99))
            }
        } else {
            tvColumnSubscribe.text = getString(R.string.string_subscribe)
            tvColumnSubscribe.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.lib_live_column_follow, 0, 0, 0
            )
            tvColumnSubscribe.setBackgroundResource(R.drawable.lib_live_shape_live_column_follow)
            context?.let {
                tvColumnSubscribe.setTextColor(ContextCompat.getColor(it, R.color.midavex_common_red))
            }
        }
        // 订阅按钮点击
        tvColumnSubscribe.setOnClickListener(SubscribeClickListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lib_live_fragment_live_column_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two spans per row, and the lookup set on the next line makes position 0 span both.
        val twoColumnsLayoutManager = GridLayoutManager(context, 2)
        twoColumnsLayoutManager.spanSizeLookup = ColumnSpanSizeLookup(twoColumnsLayoutManager)
        headerView.setOnClickListener(ColumnOpenClickListener(this))
        (this.view?.findViewById<View>(R.id.smartRecyclerView) as SmartRecyclerView).setLayoutManager(twoColumnsLayoutManager)
        (this.view?.findViewById<View>(R.id.smartRecyclerView) as SmartRecyclerView).setAdapter(adapter)
        // ColumnSpanSizeLookup gives position 0 the full width, which is where this header is
        // expected to sit.
        adapter.addHeader(headerView)
        (this.view?.findViewById<View>(R.id.smartRecyclerView) as SmartRecyclerView).setSmartRefreshLoadMoreListener(object : SmartRecyclerView.SmartRefreshLoadMoreListener {
            override fun canRefresh(): Boolean = true
            // Load-more is offered only when the pager exists and reports more pages; a null pager
            // disables it.
            override fun canLoadMore(): Boolean = viewModel.linkPager?.hasMore == true
            override fun onLoadMore() {
                // 触发 columnId 初始化
                columnId
                viewModel.loadNextPage()
            }
            // Refresh reloads the whole column by the cached columnId, which is NO_VALUE if no
            // detail was present when it was first read.
            override fun onRefresh() = viewModel.loadPclColumn(columnId)
        })
        // The order here must match the indices handled in the when block below.
        val list = listOf(
            view.context.getString(R.string.lib_live_column_live_list_filter_normal),
            view.context.getString(R.string.lib_live_column_live_list_filter_hot),
            view.context.getString(R.string.lib_live_column_live_list_filter_new),
        )
        headerView.findViewById<MultiOptionView>(R.id.filters)?.let {
            // Each option index reloads the pager with that same index and records its own action
            // key. Indices outside 0..2 do nothing.
            it.setOptions(list.toTypedArray(), {
                // 下标与筛选项顺序一致：默认、最热、最新
                when (it) {
                    0 -> {
                        viewModel.linkPager?.reload(0)
                        ActionReporter.saveAction("922603190410", null)
                    }
                    1 -> {
                        viewModel.linkPager?.reload(1)
                        ActionReporter.saveAction("922603190411", null)
                    }
                    2 -> {
                        viewModel.linkPager?.reload(2)
                        ActionReporter.saveAction("922603190412", null)
                    }
                }
            }, 0)
        }
        // The header and the list are filled from the current values first, then observers handle
        // later updates. Both observers are tied to the view lifecycle, so they stop when the view
        // is destroyed.
        bindColumnDetail(viewModel.roomInfo.value)
        viewModel.roomInfo.observe(viewLifecycleOwner, RoomInfoObserver(this))
        adapter.setData(viewModel.pclColumns.value)
        viewModel.pclColumns.observe(viewLifecycleOwner, ColumnListObserver(this))
    }

    fun onItemClick(liveColumnListBean: LiveColumnListBean) {
        // Passes the fragment along with the live id.
        viewModel.joinLive(liveColumnListBean.liveId, this@LiveColumnDetailFragmentV2)
    }

    override fun getTitle(): String = "3C-RoadshowSummary"

    override fun getSuffix(): String = "ColumnPage"

    /**
     * The category key is built from this fragment itself, while title and suffix are fixed
     * strings.
     */
    override fun getCategory(): String = ActionKeys.buildKey(this@LiveColumnDetailFragmentV2)
}
