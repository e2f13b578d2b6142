/*
 * Background task that removes duplicate meeting events from the app's calendar within a window of
 * three days before and after today. It reads the calendar id, queries that calendar's events
 * whose start falls in the window, and loads each event's extended properties into a map. Events
 * that carry a non-empty "meeting_code" are checked with CommonUtils.isDuplicateMeetingEvent and
 * deleted by id when it reports true. Each deletion's row count is logged.
 */
package app.calendar;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import app.log.LogFacade;
import app.threadpool.BackgroundTask;
import app.common.CommonUtils;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 后台清除重复会议任务
 */
public class CalendarDuplicateCleanupTask extends BackgroundTask {

    public final Context context;

    public CalendarDuplicateCleanupTask(Context context) {
        this.context = context;
    }

    @Override
    public void runInBackground() {
        // The id is concatenated into the selection below, so only events in this one calendar are
        // examined.
        long calId = CommonUtils.getCalendarId(context);//获取日历id

        Calendar beforeTime = Calendar.getInstance();

        // Start of the window: three days back, truncated to midnight. If today is the 10th, this
        // becomes the 7th at 00:00:00.000.
        beforeTime.add(Calendar.DAY_OF_MONTH, -3);//前三天

        beforeTime.set(Calendar.HOUR_OF_DAY, 0);//设置为00:00:00
        beforeTime.set(Calendar.MINUTE, 0);
        beforeTime.set(Calendar.SECOND, 0);
        beforeTime.set(Calendar.MILLISECOND, 0);

        // The start must be captured here, because the next step reuses and moves the same
        // Calendar object.
        long time = beforeTime.getTimeInMillis();//前三天时间，时间毫秒数

        // This is an alias, not a copy, so adding 6 days to the already shifted date lands three
        // days ahead. In the example that is the 13th at 23:59:59, with milliseconds still 0 from
        // above.
        Calendar afterTime = beforeTime;
        afterTime.add(Calendar.DAY_OF_MONTH, 6);//后三天
        afterTime.set(Calendar.HOUR_OF_DAY, 23);//设置为23:59:59
        afterTime.set(Calendar.MINUTE, 59);
        afterTime.set(Calendar.SECOND, 59);

        // Both bounds are inclusive and compare the event start in epoch milliseconds.
        String between = "dtstart >= " + time + " AND " + "dtstart <= " + afterTime.getTimeInMillis(); //日历的查找事件条件
        String selection1 = CalendarContract.Events.CALENDAR_ID + " = " + calId + " AND " + between;

        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null,
                selection1, null,
                null);

        // With no cursor there is nothing to scan, so the task ends without deleting anything.
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {//这个是查事件的数据
            while (!cursor.isAfterLast()) {
                long id = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events._ID));//事件ID
                long timeMills = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART));//开始时间，时间毫秒数
                // Extended properties are stored as separate name/value rows keyed by the event
                // id, so each event needs its own second query.
                String idSelection = CalendarContract.ExtendedProperties.EVENT_ID + " = " + id;//事件所需的额外数据
                Cursor extCursor = context.getContentResolver().query(CalendarContract.ExtendedProperties.CONTENT_URI,
                        null, idSelection, null, null);

                // If a name repeats, the later row's value replaces the earlier one in the map.
                HashMap<String, String> hashMap = new HashMap<>();
                if (extCursor.moveToFirst()) {//这个是查事件的额外数据
                    while (!extCursor.isAfterLast()) {
                        String name = extCursor.getString(extCursor.getColumnIndex("name"));
                        String value = extCursor.getString(extCursor.getColumnIndex("value"));
                        hashMap.put(name, value);
                        extCursor.moveToNext();
                    }
                }
                extCursor.close();
                // Events with no meeting code, or an empty one, are never candidates for deletion.
                String meetingCode = hashMap.get("meeting_code");
                if (!TextUtils.isEmpty(meetingCode)) {
                    // The helper gets the meeting code, the event id and the start time. Only its
                    // boolean answer decides whether this row is removed.
                    boolean result = CommonUtils.isDuplicateMeetingEvent(context, meetingCode, id, timeMills);
                    if (result) {
                        String CUSTOM_ACCOUNT_NAME = "Wind.W3C";
                        // The delete runs as the sync adapter of the local "Wind.W3C" account.
                        // This is the account name and type that the URI parameters declare.
                        Uri deleteEventUri = CalendarContract.Events.CONTENT_URI.buildUpon()
                                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CUSTOM_ACCOUNT_NAME)
                                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                                .build();
                        // The delete is limited to this event's _ID. n is the number of rows the
                        // provider reports as removed.
                        int n = context.getContentResolver().delete(deleteEventUri,
                                CalendarContract.Events._ID + " = " + id,
                                null);
                        LogFacade.errorWithTag("CalendarEventReminderHelper", "removeDuplicateMeetingCalendars: " + n);
                    }
                }
                // The cursor moves on whether or not a deletion happened, so every row in the
                // window is visited once.
                cursor.moveToNext();
            }
        }
        cursor.close();
    }
}
