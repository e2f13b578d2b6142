/*
 * Stand-in for com.haibin:calendarview's CalendarView (not served): a week bar over one week of
 * days, starting on Sunday. The layout names the two views' classes in app:week_bar_view and
 * app:week_view. j_2 = OnWeekChangeListener (a() = onWeekChange), e() = scrollToCurrent,
 * g() = update.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {
    /**
     * Fixed at Sunday: this stub reads no week-start attribute from the layout, while the
     * library's view does.
     */
    private static final int WEEK_START = 1;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface j_2 {
        void a(List<Calendar> weekCalendars);
    }

    private final WeekBar weekBar;
    private final BaseWeekView weekView;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private j_2 weekChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String barClass = WeekBar.class.getName();
        String viewClass = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("week_bar_view".equals(attrs.getAttributeName(i))) {
                barClass = attrs.getAttributeValue(i);
            } else if ("week_view".equals(attrs.getAttributeName(i))) {
                viewClass = attrs.getAttributeValue(i);
            }
        }
        // Without app:week_view this stub throws, whereas the library falls back to its own
        // default week view.
        try {
            weekBar = (WeekBar) Class.forName(barClass).getConstructor(Context.class).newInstance(context);
            weekView = (BaseWeekView) Class.forName(viewClass).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | NullPointerException e) {
            throw new IllegalArgumentException("CalendarView needs app:week_view and app:week_bar_view", e);
        }
        weekView.calendarView = this;
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekBar.c(WEEK_START);
        showWeekOf(java.util.Calendar.getInstance());
        selected = weekView.items.get(new Calendar(java.util.Calendar.getInstance()).getWeek());
    }

    /**
     * Rebuilds the one shown week in place; the library's week view pages between weeks instead.
     */
    private void showWeekOf(java.util.Calendar date) {
        java.util.Calendar day = (java.util.Calendar) date.clone();
        day.add(java.util.Calendar.DAY_OF_MONTH, -(day.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        weekView.items.clear();
        for (int i = 0; i < 7; i++) {
            weekView.items.add(new Calendar(day));
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        if (weekView instanceof WeekView) {
            ((WeekView) weekView).j();
        }
        weekView.invalidate();
    }

    public void setCalendarPaddingLeft(int padding) {
        weekView.setPadding(padding, weekView.getPaddingTop(), weekView.getPaddingRight(), weekView.getPaddingBottom());
    }

    public void setCalendarPaddingRight(int padding) {
        weekView.setPadding(weekView.getPaddingLeft(), weekView.getPaddingTop(), padding, weekView.getPaddingBottom());
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnWeekChangeListener(j_2 listener) {
        weekChangeListener = listener;
    }

    public List<Calendar> getCurrentWeekCalendars() {
        return new ArrayList<>(weekView.items);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Shows the current week and selects today. */
    public void e() {
        showWeekOf(java.util.Calendar.getInstance());
        if (weekChangeListener != null) {
            weekChangeListener.a(getCurrentWeekCalendars());
        }
        select(weekView.items.get(new Calendar(java.util.Calendar.getInstance()).getWeek()), false);
    }

    public void g() {
        weekView.g();
    }

    /** Moves by whole weeks, keeping the selected weekday. */
    void moveWeek(int weeks) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.setTimeInMillis(selected.getTimeInMillis());
        date.add(java.util.Calendar.DAY_OF_MONTH, 7 * weeks);
        showWeekOf(date);
        if (weekChangeListener != null) {
            weekChangeListener.a(getCurrentWeekCalendars());
        }
        select(weekView.items.get(selected.getWeek()), false);
    }

    void select(Calendar day, boolean isClick) {
        selected = day;
        weekBar.b(day, WEEK_START, isClick);
        weekView.invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }
}
