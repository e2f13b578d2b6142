/*
 * Handles date selection in the calendar widget: each selected day rewrites the fragment's header
 * from its month, day and week, then passes the day and its formatted date text to the fragment
 * and asks it to refresh the schedule.
 */
package app.home.calendar.live

import app.log.LogFacade
import schedule.calendar.refresh.CalendarDateUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.selmetix.midavex.home.schedule.BaseHomeScheduleFragment

internal class ScheduleCalendarListener(val fragment: BaseHomeScheduleFragment) : CalendarView.OnCalendarSelectListener {

    /**
     * Out-of-range dates are ignored, so the header and schedule stay as they were.
     */
    override fun onCalendarOutOfRange(calendar: Calendar) {
    }

    override fun onCalendarSelect(calendar: Calendar, click: Boolean) {
        LogFacade.error("Calendar: $calendar isClick $click week: ${calendar.week}")
        val month = calendar.month
        val day = calendar.day
        val week = calendar.week
        val header = fragment.formatDateHeader(month, day, week)
        fragment.currentDayView.text = header

        val dateText = CalendarDateUtils.formatDate(calendar)
        fragment.updateSelectedDate(calendar, dateText)
        // Runs after updateSelectedDate, so the new date is stored before the refresh is
        // requested.
        fragment.refreshSchedule()
    }
}
