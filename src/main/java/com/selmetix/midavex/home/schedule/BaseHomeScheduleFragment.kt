/*
 * Base for a week-calendar schedule page. onViewCreated binds the calendar and title views, pads
 * the calendar from the screen width, installs week and selection listeners, and then calls
 * updateCurrentDate. It also registers a receiver for time, timezone and date changes, which is
 * unregistered in onDestroyView. updateCurrentDate writes a "MM-dd  weekday" title and passes the
 * visible week's first and last dates, the selected date, and a refresh request to the abstract
 * hooks. On each system time change the receiver calls reloadData first and then repeats the title
 * and hook update.
 */
package com.selmetix.midavex.home.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_DATE_CHANGED
import android.content.Intent.ACTION_TIMEZONE_CHANGED
import android.content.Intent.ACTION_TIME_CHANGED
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.home.module.R
import app.home.RoadshowPage
import app.home.calendar.live.ScheduleCalendarListener
import app.home.calendar.live.ScheduleRangeListener
import schedule.calendar.refresh.CalendarDateUtils
import app.paging.LoadingFragment
import app.broadcast.register
import app.broadcast.unregister
import app.log.LogFacade
import app.store.ScreenUtils2
import com.blankj.utilcode.util.SizeUtils
import com.haibin.calendarview.CalendarView
import java.util.Calendar

abstract class BaseHomeScheduleFragment : LoadingFragment(), RoadshowPage {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    // 日历列表
    lateinit var calendarView: CalendarView

    // 当前的日期
    lateinit var currentDayView: TextView

    // 记录上次的更新时间
    private var lastUpdateMillis = 0L

    // 监听系统时间变化
    private val timeChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent?
        ) {
            // A null intent or action ends handling at once.
            val action = intent?.action ?: return
            if (action == ACTION_TIMEZONE_CHANGED
                || action == ACTION_TIME_CHANGED
                || action == ACTION_DATE_CHANGED
            ) {
                // When the fragment is detached there is nothing to reload or redraw, so the
                // broadcast is ignored.
                if (activity != null) {
                    System.currentTimeMillis()
                    reloadData()
                    calendarView.g()
                    calendarView.invalidate()
                    // 修改标题
                    updateCurrentDate()
                }
            }
        }
    }

    /**
     * Zero-pads month and day to two digits and appends the weekday name from the string array.
     * For example, (3, 7, 2) gives "03-07", two spaces, then array entry 2. If dayOfWeek is
     * outside 0..6, only the date part is returned.
     */
    fun formatDateHeader(month: Int, day: Int, dayOfWeek: Int): String {
        val buffer = StringBuilder()
        if (month < 10) {
            buffer.append(0)
        }
        buffer.append(month)
        buffer.append("-")
        if (day < 10) {
            buffer.append(0)
        }
        buffer.append(day)

        val weekdayArray = resources.getStringArray(R.array.full_week_string_array)

        if (dayOfWeek < 0 || dayOfWeek > 6) {
            return buffer.toString()
        }

        val name = weekdayArray[dayOfWeek]
        return buffer.append("  ").append(name).toString()
    }

    /**
     * 更新标题即刷新
     */
    fun updateCurrentDate() {
        lastUpdateMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        // 将标题设置成当前的时间
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March (2) becomes 3.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DATE)
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // 转成我们自己的数据
        val week = when (dayOfWeek) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            Calendar.SATURDAY -> 6
            else -> 0
        }

        // 更新标题
        val titleDate = formatDateHeader(month, day, week)
        currentDayView.text = titleDate

        // 当前页面具体的日期
        val weekCalendars = calendarView.currentWeekCalendars

        // The range hook runs only if the calendar reports a non-empty current week. The first and
        // last entries are used as the range ends.
        if (weekCalendars != null && weekCalendars.size > 0) {
            val firstCalendar = weekCalendars[0]
            val startDate: String = CalendarDateUtils.formatDate(firstCalendar)

            val lastCalendar = weekCalendars[weekCalendars.size - 1]
            val endDate: String = CalendarDateUtils.formatDate(lastCalendar)
            updateWeekRange(startDate, endDate, weekCalendars)
        }

        // 当前选中的日期
        val selectedCalendar = calendarView.selectedCalendar
        val selectedDate = CalendarDateUtils.formatDate(calendarView.selectedCalendar)
        updateSelectedDate(selectedCalendar, selectedDate)
        // 刷新日程列表
        refreshSchedule()
    }

    abstract fun updateWeekRange(
        startDate: String,
        endDate: String,
        weekCalendars: List<com.haibin.calendarview.Calendar>
    )

    /**
     * 刷新日程列表
     */
    abstract fun refreshSchedule()

    /**
     * 更新当前选中的日期
     */
    abstract fun updateSelectedDate(
        selectedCalendar: com.haibin.calendarview.Calendar,
        selectedDate: String
    )

    /**
     * 再次刷新数据
     */
    abstract fun reloadData()

    /**
     * Balances the registration in onViewCreated and, like it, is done only while an activity is
     * attached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val activity = activity
        if (null != activity) {
            unregister(timeChangeReceiver, activity)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        calendarView = view.findViewById<CalendarView>(R.id.calendar_view)!!
        currentDayView = view.findViewById<TextView>(R.id.current_day)!!
        /*控制日历显示内容*/
        val screenWidth = ScreenUtils2.getScreenWidth(view.context)
        val designWidth = SizeUtils.dp2px(532F)
        // With designWidth at 532dp, density 2 gives 1064 px. On a 1080 px screen the result is
        // (1064 - 1080) / 12 = -1 after integer truncation, so a screen wider than the design
        // width gives a negative padding.
        val padding = (designWidth - screenWidth) / 12
        LogFacade.debug("calendar padding: $padding")

        calendarView.setCalendarPaddingLeft(padding)
        calendarView.setCalendarPaddingRight(padding)
        calendarView.e()
        // 监听日历列表变化
        calendarView.setOnWeekChangeListener(ScheduleRangeListener(this))
        // 监听日历选中
        calendarView.setOnCalendarSelectListener(ScheduleCalendarListener(this))
        // Called only after calendarView and currentDayView are assigned, because it writes the
        // title and reads the calendar.
        updateCurrentDate()

        val activity = activity
        if (activity != null) {
            val filter = IntentFilter()
            filter.addAction(ACTION_TIMEZONE_CHANGED)
            filter.addAction(ACTION_TIME_CHANGED)
            filter.addAction(ACTION_DATE_CHANGED)
            register(timeChangeReceiver, filter, activity)
        }
    }
}
