/*
 * Stand-in for com.haibin:calendarview's WeekBar (not served): the row of weekday names above
 * the week. b() = onDateSelected, c() = onWeekStartChange, a() = getViewIndexByCalendar.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
    }

    public void b(Calendar calendar, int weekStart, boolean isClick) {
    }

    public void c(int weekStart) {
    }

    /** Position of the calendar's weekday in a bar that starts on weekStart (1 Sunday, 2 Monday, else Saturday). */
    protected int a(Calendar calendar, int weekStart) {
        int week = calendar.getWeek();
        if (weekStart == 1) {
            return week;
        }
        if (weekStart == 2) {
            return week == 0 ? 6 : week - 1;
        }
        return week == 6 ? 0 : week + 1;
    }
}
