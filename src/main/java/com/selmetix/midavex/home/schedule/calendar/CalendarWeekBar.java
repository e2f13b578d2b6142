/*
 * Week header row for the calendar: it inflates seven day labels laid out horizontally with 18dp
 * side padding. b moves the selected state to the label at the index that a returns and remembers
 * it in selectedIndex; c rewrites all seven labels for the first day of the week.
 */
package com.selmetix.midavex.home.schedule.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.selmetix.midavex.home.R;

/**
 * 日历外部悬浮的一周星期的view
 */
public class CalendarWeekBar extends WeekBar {

    /**
     * Label ids in column order. b and c both index into this array, and c reads the string array
     * up to index 6, so that array needs at least seven entries.
     */
    public static final int[] dayViewIds = new int[]{
            R.id.one,
            R.id.two,
            R.id.three,
            R.id.four,
            R.id.five,
            R.id.six,
            R.id.seven
    };

    /*目前weekBar选中的是第几个*/
    public int selectedIndex;

    public CalendarWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.calendar_week_bar, this, true);
        setPadding(SizeUtils.dp2px(18), 0, SizeUtils.dp2px(18), 0);
        setOrientation(LinearLayout.HORIZONTAL);


    }

    @Override
    public void b(Calendar calendar, int weekStart, boolean isClick) {
        // selectedIndex starts at 0, so the first call clears column 0; clearing before marking
        // keeps a single label selected.
        findViewById(dayViewIds[selectedIndex]).setSelected(false);
        int index = a(calendar,weekStart);
        findViewById(dayViewIds[index]).setSelected(true);
        selectedIndex = index;
    }

    // weekStart: 1 周日开始，2 周一开始，其余按周六开始
    @Override
    public void c(int weekStart) {
        // With string entries w0 to w6: weekStart 1 shows w0 to w6; 2 shows w1 to w6 then w0; any
        // other value shows w6 then w0 to w5.
        for (int i = 0; i < dayViewIds.length; i++) {
            TextView dayView = findViewById(dayViewIds[i]);
            String[] weekStrings = getContext().getResources().getStringArray(R.array.week_string_array);
            String label;
            if (weekStart == 1) {
                label = weekStrings[i];
            } else if (weekStart == 2) {
                label = weekStrings[(i == dayViewIds.length - 1) ? 0 : i + 1];
            } else  {
                label = weekStrings[(i == 0) ? dayViewIds.length - 1 : i - 1];
            }
            dayView.setText(label);
        }
    }
}
