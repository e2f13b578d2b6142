/*
 * Background task that removes one calendar reminder for a meeting. It looks up the event id from
 * the meeting code and start time held in the CalendarEvent. If an event is found, it deletes that
 * row through a sync-adapter URI for the local "Wind.W3C" account.
 */
package app.calendar;

import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import app.threadpool.BackgroundTask;
import app.common.CommonUtils;
/**
 * 日历提醒删除任务
 */
public class CalendarEventDeleteTask extends BackgroundTask {

    public final Context context;

    public final CalendarEvent params;

    public CalendarEventDeleteTask(Context context, CalendarEvent params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void runInBackground() {
        // CommonUtils.findEventId does the lookup. Only a positive result is treated as a match.
        long eventId = CommonUtils.findEventId(context, params.meetingCode, params.startTime);

        if (eventId > 0) {
            String CUSTOM_ACCOUNT_NAME = "Wind.W3C";
            Uri deleteEventUri = CalendarContract.Events.CONTENT_URI.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CUSTOM_ACCOUNT_NAME)
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                    .build();
            // The selection matches on _ID alone, so at most the row with that id is deleted. The
            // result count is not checked.
            context.getContentResolver().delete(deleteEventUri, CalendarContract.Events._ID + " = " + eventId, null);
        }
    }
}
