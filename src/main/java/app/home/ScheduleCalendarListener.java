/*
 * Responds to a date selected in the schedule calendar. It logs the date, sets the header text
 * from the month, day and weekday, asks the schedule view model for that date's details and
 * refreshes the list. Out-of-range selections are ignored.
 */
package app.home;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.selmetix.midavex.home.HomeFragmentSchedule;

import schedule.calendar.refresh.CalendarDateUtils;
import app.log.LogFacade;

public class ScheduleCalendarListener implements CalendarView.OnCalendarSelectListener {

    public final HomeFragmentSchedule schedule;

    public ScheduleCalendarListener(HomeFragmentSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // This is logged at error level, with the selected date, whether it came from a click and
        // its weekday.
        LogFacade.error(j.a.a.a.a.J("Calendar: ").append(calendar.toString()).append(" isClick ").append(isClick).append(" week: ").append(calendar.getWeek()).toString());
        schedule.currentDayText.setText(schedule.formatDateHeader(calendar.getMonth(), calendar.getDay(), calendar.getWeek()));
        schedule.getActivity();
        // The details request is keyed by the date string that CalendarDateUtils builds from the
        // selected calendar.
        schedule.scheduleViewModel.loadDetails(CalendarDateUtils.formatDate(calendar));
        schedule.refreshScheduleList();
    }
}
