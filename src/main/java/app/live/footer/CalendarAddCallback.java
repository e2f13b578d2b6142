/*
 * When calendar permission is granted, builds a calendar event for one live session from the held
 * LiveInfo. The event takes the live id, title, start time and end time, and goes to
 * CalendarEventDeleteTask through ThreadUtils.execute. Denial and cancellation do nothing.
 */
package app.live.footer;

import android.app.Activity;

import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.calendar.CalendarEvent;
import app.calendar.CalendarEventDeleteTask;
import app.permission.PermissionRequester;

public class CalendarAddCallback implements PermissionRequester.PermissionCallback {
    public final RoomMeta.LiveInfo liveInfo;
    public final Activity activity;

    public CalendarAddCallback(LiveRoomViewModel roomState, RoomMeta.LiveInfo liveInfo, Activity activity) {
        this.liveInfo = liveInfo;
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // The description repeats the title and reminderMinutes is fixed at 5 for every live, so
        // only the LiveInfo fields vary between events.
        CalendarEvent calendarEvent = new CalendarEvent();
        calendarEvent.type = "live";
        calendarEvent.id = this.liveInfo.getLiveId();
        calendarEvent.title = this.liveInfo.getTitle();
        calendarEvent.startTime = this.liveInfo.getStartTime();
        calendarEvent.endTime = this.liveInfo.getEndTime();
        calendarEvent.description = this.liveInfo.getTitle();
        calendarEvent.reminderMinutes = 5L;
        ThreadUtils.execute(new CalendarEventDeleteTask(this.activity, calendarEvent));
    }

    @Override
    public void onDenied(String denied) {
    }

    @Override
    public void onCancelled() {
    }
}
