/*
 * Handles a swipe-to-refresh gesture on the schedule calendar by reloading the details for the day
 * the fragment's calendar view has selected. That day is formatted to a date string, and
 * loadDetails uses it both as the request range and as the key the result is stored under.
 */
package app.home.calendar.live;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.haibin.calendarview.Calendar;
import com.selmetix.midavex.home.schedule.HomeScheduleCalendarFragment;

import schedule.calendar.refresh.CalendarDateUtils;

public final class CalendarRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeScheduleCalendarFragment fragment;

    public CalendarRefreshListener(HomeScheduleCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        ScheduleViewModel viewModel = fragment.getViewModel();
        fragment.getActivity();
        Calendar selectedCalendar = fragment.getCalendarView().getSelectedCalendar();
        // The selected calendar is read when the gesture fires, so the refresh always follows the
        // current selection and never a value captured earlier.
        viewModel.loadDetails(CalendarDateUtils.formatDate(selectedCalendar));
    }
}
