/*
 * Reacts to a calendar selection, reported as a list of days, by loading schedules for the span
 * from the first day to the last day.
 */
package app.home;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.selmetix.midavex.home.HomeFragmentSchedule;

import java.util.List;

import schedule.calendar.refresh.CalendarDateUtils;

public final class CalendarSelectListener implements CalendarView.j_2 {
    public final HomeFragmentSchedule fragment;

    public CalendarSelectListener(HomeFragmentSchedule homeFragmentSchedule) {
        this.fragment = homeFragmentSchedule;
    }

    @Override
    public final void a(List list) {
        // A null or empty list loads nothing, and a one-day list passes that same formatted date
        // as both start and end.
        if (list != null && list.size() > 0) {
            String start = CalendarDateUtils.format((Calendar) list.get(0));
            String end = CalendarDateUtils.format((Calendar) list.get(list.size() - 1));
            fragment.viewModel.loadSchedules(start, end);
        }
    }
}
