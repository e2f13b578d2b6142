/*
 * Answers a confirm dialog by requesting the calendar permission group and, once granted, writing
 * the live session into the calendar. Confirm starts the request with an inner callback. That
 * callback records a grant or a denial as stats actions under different ids. On a grant it also
 * builds the event from the held LiveInfo and passes it to CommonUtils.addCalendarEvent.
 * Cancelling the dialog or the system request does nothing.
 */
package app.live.footer;

import android.app.Activity;

import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.common.CommonUtils;
import app.calendar.CalendarEvent;
import app.permission.PermissionCallback;
import app.permission.PermissionGroups;
import app.permission.PermissionRequester;
import app.live.nav.StringResources;
import app.util.AppUtils2;
import app.cache.ActionReporter;

import java.util.HashMap;

public class CalendarPermissionCallback implements PermissionCallback {
    public final Activity activity;
    public final RoomMeta.LiveInfo liveInfo;

    public CalendarPermissionCallback(LiveRoomViewModel viewModel, Activity activity, RoomMeta.LiveInfo liveInfo) {
        this.activity = activity;
        this.liveInfo = liveInfo;
    }

    @Override
    public void onConfirm() {
        final Activity activity = this.activity;
        // The false flag and the rtc_request_calendar text go to PermissionRequester unchanged;
        // the text is loaded from the captured activity, the same one the request runs against.
        PermissionRequester.requestPermissions(activity, PermissionGroups.CALENDAR,
                new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("Page", "路演详情页");
                        ActionReporter.saveAction("922603190256", params);
                        // Same mapping as CalendarAddCallback: live id, title, start and end
                        // times, the title reused as description, and reminderMinutes fixed at 5.
                        CalendarEvent calendarEvent = new CalendarEvent();
                        calendarEvent.type = "live";
                        calendarEvent.id = CalendarPermissionCallback.this.liveInfo.getLiveId();
                        calendarEvent.title = CalendarPermissionCallback.this.liveInfo.getTitle();
                        calendarEvent.startTime = CalendarPermissionCallback.this.liveInfo.getStartTime();
                        calendarEvent.endTime = CalendarPermissionCallback.this.liveInfo.getEndTime();
                        calendarEvent.description = CalendarPermissionCallback.this.liveInfo.getTitle();
                        calendarEvent.reminderMinutes = 5L;
                        CommonUtils.addCalendarEvent(CalendarPermissionCallback.this.activity, calendarEvent);
                    }

                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onDenied(String denied) {
                        AppUtils2.sendStatsMap("Page", "路演详情页", "922603190255");
                    }
                }, false, activity.getString(StringResources.rtc_request_calendar));
    }

    @Override
    public void onCancel() {

    }
}
