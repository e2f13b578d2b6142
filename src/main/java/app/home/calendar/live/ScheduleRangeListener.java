package app.home.calendar.live;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.selmetix.midavex.home.schedule.BaseHomeScheduleFragment;

import java.util.List;

import schedule.calendar.refresh.CalendarDateUtils;

public final class ScheduleRangeListener implements CalendarView.j_2 {
    public final BaseHomeScheduleFragment fragment;

    public ScheduleRangeListener(BaseHomeScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(List list) {
        // A null or empty list has no first or last day, so the callback is dropped and
        // updateWeekRange is not called.
        if (list != null && !list.isEmpty()) {
            // first and last day of the shown range
            String start = CalendarDateUtils.formatDate((Calendar) list.get(0));
            String to = CalendarDateUtils.formatDate((Calendar) list.get(list.size() - 1));
            // For a list with a single day, start and to are the same date string.
            fragment.updateWeekRange(start, to, list);
        }
    }
}
