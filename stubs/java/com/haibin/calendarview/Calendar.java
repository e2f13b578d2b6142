/*
 * Stand-in for com.haibin:calendarview (not served): a small working week calendar with only the
 * members that the app calls, under the names by which the app calls them. This is one day of it.
 */
package com.haibin.calendarview;

import java.io.Serializable;

public final class Calendar implements Serializable {
    private final int year;
    private final int month;
    private final int day;
    /** 0 is Sunday ... 6 is Saturday. */
    private final int week;
    private final boolean currentDay;
    private final long timeInMillis;

    Calendar(java.util.Calendar date) {
        year = date.get(java.util.Calendar.YEAR);
        month = date.get(java.util.Calendar.MONTH) + 1;
        day = date.get(java.util.Calendar.DAY_OF_MONTH);
        week = date.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        timeInMillis = date.getTimeInMillis();
        java.util.Calendar today = java.util.Calendar.getInstance();
        currentDay = year == today.get(java.util.Calendar.YEAR)
                && date.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getWeek() {
        return week;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isWeekend() {
        return week == 0 || week == 6;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month
                && ((Calendar) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return String.valueOf(hashCode());
    }
}
