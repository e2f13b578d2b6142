/*
 * Shows a two-column, scrollable list of live rooms for one column, inside the live room screen.
 * It shares the activity-scoped LiveRoomInfoViewModel, which supplies the column id, the list data
 * and the paging state, and receives open, refresh and load-more requests. The column id is read
 * in onCreate before any view exists. onViewCreated then wires the close button, the grid list,
 * the refresh and load-more callbacks and the filter group. Last, it fills the adapter with the
 * current list and starts observing list updates.
 */
package com.selmetix.midavex.live.room.ui.bottom.column

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.selmetix.lib.pui.SmartRecyclerView

import app.shared.base.ui.fragment.BaseFragment
import app.shared.live.room.ResourceId
import app.shared.live.room.ResourceLayout
import app.shared.live.room.state.LiveRoomInfoViewModel
import app.shared.live.room.state.ui.bottom.column.CloseClickListener
import app.shared.live.room.state.ui.bottom.column.ColumnListObserver
import app.shared.live.room.state.ui.bottom.column.FilterCheckedListener

class LiveColumnListFragment : BaseFragment() {
    private val viewModel: LiveRoomInfoViewModel by activityViewModels()
    /**
     * Stays 0 when room info, its meta or the column detail is missing, and refresh then requests
     * column 0.
     */
    private var columnId: Int = 0

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once, so later changes to liveRoomInfo do not change the column that refresh uses.
        columnId = viewModel.liveRoomInfo.value?.liveMeta?.livePclColumnDetail?.pclColumnId ?: 0

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            ResourceLayout.lib_live_fragment_live_column_list,
            container,
            false
        )
    }


    /**
     * Built lazily once per fragment instance, so a recreated view reuses the same adapter; a
     * tapped item opens that item's liveId.
     */
    private val adapter by lazy {
        LiveColumnVerticaLAdapter(context).apply {
            onItemClick = {
                viewModel.openLive(it.liveId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(ResourceId.close).setOnClickListener(CloseClickListener(this))

        val gridLayoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<SmartRecyclerView>(ResourceId.smartRecyclerView).apply {
            layoutManager = gridLayoutManager
        }.also {
            it.adapter = adapter
        }

        requireView().findViewById<SmartRecyclerView>(ResourceId.smartRecyclerView)
            .setSmartRefreshLoadMoreListener(object :
                SmartRecyclerView.SmartRefreshLoadMoreListener {
                override fun onRefresh() {
                    viewModel.refresh(columnId)
                }

                override fun onLoadMore() {
                    viewModel.loadMore()
                }

                override fun canRefresh(): Boolean {
                    return true
                }

                // Offered only while pagingInfo exists and reports hasNext as true; a null
                // pagingInfo disables it.
                override fun canLoadMore(): Boolean {
                    return viewModel.pagingInfo?.hasNext == true
                }
            })
        requireView().findViewById<RadioGroup>(ResourceId.filters).setOnCheckedChangeListener(FilterCheckedListener(this))

        // Seeds the list with the current value before observing, so existing data shows without
        // waiting for an update.
        adapter.setData(viewModel.columnList.value)
        viewModel.columnList.observe(viewLifecycleOwner, ColumnListObserver(this))

    }
}
