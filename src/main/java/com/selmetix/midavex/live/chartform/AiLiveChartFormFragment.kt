/*
 * Shows ChartFormViewModel.tableData in a vertical RecyclerView. The data arrives as the current
 * value at view creation and then through ChartFormListObserver, which feeds setChartForms. A
 * clicked item comes back to onItemClick, which sets a fixed nickname on handle. If the item has a
 * dialogueTime, it also turns the whole-second part into milliseconds and passes that to
 * handle.setStartTime.
 */
package com.selmetix.midavex.live.chartform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log2.CollectionUtils2
import app.res.IdRes
import app.res.LayoutRes
import live.chartform.ChartFormAdapter
import live.chartform.ChartFormListObserver
import live.chartform.ChartFormViewModel
import com.selmetix.midavex.live.chartform.api.data.LiveChartForm
import com.selmetix.midavex.live.room.BaseLiveContentFragment

/**
 * 直播图表列表.
 */

class AiLiveChartFormFragment: BaseLiveContentFragment(), ChartFormAdapter.ChartFormClickListener {

    private val viewModel by activityViewModels<ChartFormViewModel>()
    /**
     * Created lazily on first use in onViewCreated, with this fragment as the listener so that
     * item clicks reach onItemClick.
     */
    private val adapter by lazy { ChartFormAdapter().apply { listener = this@AiLiveChartFormFragment } }

    /**
     * 设置当前的图表数据.
     */
    fun setChartForms(data: List<LiveChartForm>) {
        // Replaces all rows each time, so every update from the view model is a full snapshot.
        adapter.items.clear()
        adapter.items.addAll(data)
        adapter.notifyDataSetChanged()
    }

    /**
     * 跳转到指定位置.
     */
    override fun onItemClick(v: View?, item: LiveChartForm) {
        // The nickname is set before the time check, so it is applied even when the item has no
        // time.
        handle?.setNickname("922603190601")
        val timeStr = item.dialogueTime
        // A null or empty dialogueTime leaves the start time unchanged.
        if(!timeStr.isNullOrEmpty()){
            // 只取小数点前的秒数
            val startTime:String = if (timeStr.contains(".")) timeStr.split(".")[0] else timeStr
            // Seconds become milliseconds; for example "83.6" is cut to "83" and gives 83000.
            val sart = CollectionUtils2.parseLong(startTime)*1000L
            handle?.setStartTime(sart)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.lib_live_fragment_swift_chart_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call on view has no effect, because view is non-null here.
        val listView = view?.findViewById<RecyclerView>(IdRes.chart_form_list)
        listView?.apply {
            adapter = this@AiLiveChartFormFragment.adapter
            layoutManager = LinearLayoutManager(listView.context)
        }

        // 初始数据的设置
        viewModel.tableData.value?.apply { setChartForms(this) }

        // 组件内数据的观察
        viewModel.tableData.observe(viewLifecycleOwner, ChartFormListObserver(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
