/*
 * Shows the schedule items for the date picked in the inherited calendar view, using a lazily
 * created LiveCalendarRepository. Picking a date first shows any items already held for that day.
 * It then resets the loader's day, time window and paging, and starts loading. Results come back
 * through onLoaded, which touches the list only when they belong to the date still selected.
 * Pull-to-refresh and load-more on the recycler go to the same loader.
 */
package com.selmetix.midavex.home.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.home.module.R
import app.home.calendar.live.LiveCalendarAdapter
import app.home.calendar.live.LiveCalendarRepository
import schedule.calendar.refresh.CalendarDateUtils
import schedule.calendar.refresh.CalendarDateUtils.toUtc
import com.haibin.calendarview.Calendar
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView
import app.cache.ActionKeySource

class HomeScheduleDiscoveryFragment : BaseHomeScheduleFragment() , ActionKeySource {

    override fun getTitle(): String {
        return "3C-Schedule"
    }

    override fun getSuffix(): String {
        return "Insight"
    }

    val adapter by lazy {
        LiveCalendarAdapter(this).apply {
            showFooter = true
        }
    }

    val discoveryLoader by lazy {
        LiveCalendarRepository().apply {
            // A response is matched by comparing its day with the selected calendar date,
            // formatted the same way. A page that arrives after the user has moved to another date
            // therefore never replaces the list. The refresh indicator is stopped either way, so
            // it cannot keep spinning.
            onLoaded = { data, isDataEnd, day ->
                // ✅ 只有当前日期是选中日期时才更新列表
                val isSelectedDay = day == CalendarDateUtils.formatDate(calendarView.selectedCalendar)
                if (isSelectedDay) {
                    if (data.isEmpty()) {
                        view?.findViewById<W3CSimpleRecyclerView>(R.id.schedules)?.visibility = View.GONE
                        view?.findViewById<View>(R.id.empty)?.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<W3CSimpleRecyclerView>(R.id.schedules)?.visibility = View.VISIBLE
                        view?.findViewById<View>(R.id.empty)?.visibility = View.GONE
                    }

                    adapter.setData(data)
                    adapter.setDataEnd(isDataEnd)
                }

                // 总是停止刷新动画（无论是否是当前选中日期）
                view?.findViewById<W3CSimpleRecyclerView>(R.id.schedules)?.setRefreshing(false)
            }
            // On failure only the refresh indicator is stopped, and the adapter keeps whatever it
            // already shows.
            onFailed = {
                view?.findViewById<W3CSimpleRecyclerView>(R.id.schedules)?.setRefreshing(false)
            }
        }
    }

    /**
     * The indicator turned on here is turned off again by onLoaded or onFailed once the loader
     * answers.
     */
    override fun onTabReselected2() {
        view?.findViewById<W3CSimpleRecyclerView>(R.id.schedules)?.apply {
            recyclerView.scrollToPosition(0)
            setRefreshing(true)
            discoveryLoader.onRefresh()
        }
    }

    /**
     * Cached items are shown at once so switching dates never waits for the network. With no cache
     * the list is emptied and hidden, and the empty view stays as it was until onLoaded decides.
     */
    override fun updateSelectedDate(calendar: Calendar, day: String) {
        // 获取该日期的缓存数据
        val cachedData = discoveryLoader.getDayItems(day)

        if (cachedData.isEmpty()) {
            // ✅ 没有缓存，先清空列表并隐藏列表
            adapter.setData(emptyList())
            view?.findViewById<W3CSimpleRecyclerView>(R.id.schedules)?.visibility = View.GONE
        } else {
            // ✅ 有缓存，立即展示缓存数据
            adapter.setData(cachedData)
            view?.findViewById<View>(R.id.empty)?.visibility = View.GONE
            view?.findViewById<W3CSimpleRecyclerView>(R.id.schedules)?.apply {
                visibility = View.VISIBLE
                // 滚动到顶部
                layoutManager?.scrollToPosition(0)
            }
        }

        // ✅ 重置加载器状态，开始加载该日期的数据
        discoveryLoader.apply {
            currentDay = day
            // The window runs from 00:00:00 to 23:59:59 of the day string and is converted by
            // toUtc, so one request spans the whole day.
            minStartTime = toUtc("$day 00:00:00")
            maxStartTime = toUtc("$day 23:59:59")
            pageNum = 1
            hasMore = true
            // 清空该日期的缓存，重新加载
            dayItems[day]?.clear() ?: run {
                dayItems[day] = mutableListOf()
            }
        }.loadPage(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.lib_home_fragment_schedule_discovery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<W3CSimpleRecyclerView>(R.id.schedules)?.apply {
            // The loader receives both pull-to-refresh and load-more events from this list.
            setOnRefreshLoadMoreListener(discoveryLoader)
            setAdapter(this@HomeScheduleDiscoveryFragment.adapter)
        }
        view.findViewById<TextView>(R.id.empty_text)?.apply {
            setText(R.string.home_schedule_empty)
        }
    }

    override fun reloadData() {
    }

    override fun refreshSchedule() {
    }


    override fun updateWeekRange(
        start: String,
        to: String,
        calenders: List<Calendar>
    ) {

    }
}
