package app.calendar;

import android.os.Bundle;

/**
 * One event for the device calendar, filled by its callers and handed to
 * CommonUtils.addCalendarEvent, or to CalendarEventDeleteTask to remove it again.
 */
public class CalendarEvent {
    /** The live or schedule item the event stands for. */
    public int id;
    /** "live", "meeting", "research" or empty. */
    public String type;
    public String title;
    public String description;
    /** Start and end as the server sends them ("yyyy-MM-dd HH:mm:ss"). */
    public String startTime;
    public String endTime;
    public long reminderMinutes;
    /** The device calendar to write into. */
    public int calendarId;
    /** Looked up with the start time to find the event again. */
    public String meetingCode;
    public Bundle extras = new Bundle();
}
