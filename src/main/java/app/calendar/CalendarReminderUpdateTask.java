/*
 * Background task that renames the app's calendar in the system calendar list. It queries the
 * Calendars table for rows whose NAME is "W3C_Calendar". If at least one exists, it sets their
 * display name to the localized lib_utils_calendar_name string and logs the updated row count. The
 * update is sent through a URI that marks the caller as the sync adapter for the local "Wind.W3C"
 * account.
 */
package app.calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import app.log.LogFacade;
import app.threadpool.BackgroundTask;

/**
 * 后台更新日历账号显示名称任务
 */
public class CalendarReminderUpdateTask extends BackgroundTask {

    public final Context context;

    public CalendarReminderUpdateTask(Context context) {
        this.context = context;
    }

    @Override
    public void runInBackground() {
        // The calendar name is bound through the "?" placeholder with arr rather than concatenated
        // into the selection.
        String selection = CalendarContract.Calendars.NAME + "=?";
        String CUSTOM_ACCOUNT_NAME = "Wind.W3C";
        String CUSTOM_NAME = "W3C_Calendar";
        String[] arr = {CUSTOM_NAME};
        ContentResolver cr = context.getContentResolver();
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        Cursor cur = cr.query(uri, null, selection, arr, null);
        if (cur != null) {
            // The query result is only used as an existence check. An empty result leaves every
            // calendar unchanged.
            if (cur.getCount() > 0) {
                // 更新日历账号名称
                ContentValues cv = new ContentValues();
                cv.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                        context.getString(R.string.lib_utils_calendar_name));
                // uri is reassigned from the plain Calendars URI to this sync-adapter form for the
                // update.
                uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                        .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CUSTOM_ACCOUNT_NAME)
                        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,
                                CalendarContract.ACCOUNT_TYPE_LOCAL).build();
                // The update reuses the same name filter and arguments, so every calendar named
                // "W3C_Calendar" gets the new display name.
                int count = cr.update(uri, cv, CalendarContract.Calendars.NAME + "=?", arr);
                LogFacade.errorWithTag("CalendarEventReminderHelper", "update result: " + count);
            }
            // The cursor is closed whether or not an update ran. A null cursor skips everything.
            cur.close();
        }
    }
}
