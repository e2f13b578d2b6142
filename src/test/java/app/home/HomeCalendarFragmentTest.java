package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.home.MidavexHomeActivity;
import com.selmetix.midavex.home.schedule.HomeScheduleCalendarFragment;
import com.selmetix.midavex.home.schedule.W3CScheduleSyncHelper;
import com.selmetix.midavex.home.schedule.api.data.ScheduleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.calendar.CalendarEvent;
import app.calendar.DeviceCalendar;
import app.calendar.EncryptedPrefs;
import app.common.CommonUtils;
import app.dispatch.NavigatorProvider;
import app.home.calendar.live.CalendarPermissionHelper;
import app.permission.PermissionDialog;
import stubs.backend.BackendStandIn;

/**
 * My schedule, opened as the navigator opens it (home's schedule tab): the calendar page lists the
 * selected day's (today's) schedules and, once the calendar permissions are granted at its ask, writes
 * the weeks' schedules into the device calendar; the idle home renames the app's calendar and drops repeated meetings.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCalendarFragmentTest {

    /**
     * Polls up to 300 times with a 20 ms sleep, so it waits about 6 seconds at most. Each round
     * idles the main looper so posted callbacks can run. On timeout it returns quietly, and the
     * assertion that follows reports the failure.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String utc(LocalDate day, int hour) {
        // Turns a local wall-clock hour into the UTC text the backend rows use. For example, in a
        // UTC+8 zone, noon on a day becomes 04:00 of that same day.
        return day.atTime(hour, 0).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Seeds one "guest" schedule row keyed by its id, running from 12:00 to 13:00 local time on
     * the given day. The type decides whether it counts as a live or a meeting.
     */
    private static void schedule(BackendStandIn backend, int id, String type, String title, LocalDate day) {
        JSONObject row = new JSONObject();
        row.put("account", "guest");
        row.put("type", type);
        row.put("relationId", id);
        row.put("title", title);
        row.put("realStartTime", utc(day, 12));
        row.put("realEndTime", utc(day, 13));
        backend.table("schedule").put(String.valueOf(id), row);
    }

    /** The device calendar's rows of one table (columns joined by "|"), in id order. */
    private static List<String> rows(Uri table, String... columns) {
        List<String> rows = new ArrayList<>();
        // Sorting by "_id" keeps insertion order, which the assertions on ids rely on.
        // Try-with-resources closes the cursor even when an assertion later fails.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(table, columns, null, null, "_id")) {
            while (cursor.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < columns.length; i++) {
                    // Reads every column as text by its position in the projection, so numeric
                    // columns such as minutes come back as strings like "5".
                    row.add(cursor.getString(i));
                }
                rows.add(String.join("|", row));
            }
        }
        return rows;
    }

    /** Home opened on my schedule, as the navigator opens it. */
    private static MidavexHomeActivity openSchedule() {
        // A plain activity stands in for the caller, so the navigator's intent can be captured
        // instead of being started for real.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        NavigatorProvider.InstanceHolder.instance.getMeetingNavigator().openSchedule(page);
        Intent opened = shadowOf(page).getNextStartedActivity();
        MidavexHomeActivity home = Robolectric.buildActivity(MidavexHomeActivity.class, opened).setup().get();
        // Idling lets the fragments' posted loads start before the caller begins polling.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void listsTodaysSchedulesAndAsksToWriteTheWeeksIntoTheDeviceCalendar() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Clearing first keeps rows from other tests out of the list and out of the calendar
        // write.
        backend.table("schedule").clear();
        schedule(backend, 1, "LIVE", "Chip roadshow", LocalDate.now());
        schedule(backend, 2, "LIVE", "Next month's roadshow", LocalDate.now().plusDays(30));
        schedule(backend, 41, "MEETING", "Budget meeting", LocalDate.now().plusDays(1));
        backend.table("meeting").put("41", JSONObject.parseObject("{meetingId:41,title:'Budget meeting',creatorName:'Ann',"
                + "startTime:'" + utc(LocalDate.now(), 15) + "',duration:3600000,callNumber:'01012345',joinCode:'123456789',sign:'s41'}"));
        // The calendar provider must be installed before the page opens, because the rows helper
        // and the sync both query it.
        DeviceCalendar.install();
        // With the counters cleared, the first open counts as never asked, so the tip is shown at
        // once.
        new W3CScheduleSyncHelper().clearPermissionCounters(); // never asked before

        MidavexHomeActivity home = openSchedule();
        assertEquals("schedule", home.currentTab);
        HomeScheduleCalendarFragment found = null;
        // Scans the schedule tab's child fragments; if several match, the last one wins.
        for (Fragment f : home.getSupportFragmentManager().findFragmentByTag("schedule").getChildFragmentManager().getFragments()) {
            if (f instanceof HomeScheduleCalendarFragment) {
                found = (HomeScheduleCalendarFragment) f;
            }
        }
        // Copied into a local that is never reassigned, so the lambdas below can capture it.
        HomeScheduleCalendarFragment calendar = found;
        await(() -> calendar.getAdapter().getItemCount() > 1);
        // Two items means today's live plus the footer; tomorrow's meeting and the live 30 days
        // out are not in the selected day's list.
        assertEquals(2, calendar.getAdapter().getItemCount()); // today's one and the footer
        assertEquals("Chip roadshow", ((ScheduleItem) calendar.getAdapter().getItem(0)).title);

        // the calendar permissions: the app's tip first, then the system's request, granted
        calendarTips().get(0).findViewById(com.selmetix.android.rtc.R.id.dialog_confirm).performClick();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        // The system request must ask for read and write together, in that order.
        assertEquals(List.of(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), List.of(asked));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric does not deliver a permission result by itself, so the test hands the grant
        // to the activity with the same request code.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // the app's calendar holds this week's live with a 5-minute reminder, and the meeting with its join code
        await(() -> rows(CalendarContract.Events.CONTENT_URI, "title").size() == 2
                && rows(CalendarContract.Reminders.CONTENT_URI, "minutes").size() == 2
                && rows(CalendarContract.ExtendedProperties.CONTENT_URI, "value").size() == 1);
        // Exactly one app calendar row exists, with id 1, and every event below points at it.
        assertEquals(List.of("1|W3C_Calendar"), rows(CalendarContract.Calendars.CONTENT_URI, "_id", "name"));
        List<String> events = rows(CalendarContract.Events.CONTENT_URI, "title", "calendar_id");
        // Events are sorted because the order of the writes is not asserted.
        events.sort(null);
        // The live 30 days out is missing here: only this week's schedules reach the device
        // calendar.
        assertEquals(List.of("Budget meeting|1", "Chip roadshow|1"), events);
        assertEquals(List.of("5", "5"), rows(CalendarContract.Reminders.CONTENT_URI, "minutes"));
        // Only the meeting carries an extended property, holding its backend join code under
        // "meeting_code".
        assertEquals(List.of("meeting_code|123456789"), rows(CalendarContract.ExtendedProperties.CONTENT_URI, "name", "value"));
        home.finish();
    }

    @Test
    public void theIdleHomeNamesTheAppsCalendarAndDropsAMeetingWrittenTwice() throws Exception {
        BackendStandIn.start();
        DeviceCalendar.install();
        Context context = RuntimeEnvironment.getApplication();
        // Permissions are granted up front so the idle home can read and rewrite the calendar
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        CalendarEvent meeting = new CalendarEvent();
        meeting.title = "Budget meeting";
        meeting.startTime = utc(LocalDate.now(), 15);
        meeting.endTime = utc(LocalDate.now(), 16);
        meeting.reminderMinutes = 5;
        meeting.extras.putString("meeting_code", "123456789");
        long first = CommonUtils.addCalendarEvent(context, meeting);
        // This writes an exact duplicate with the same title, times and code, which the home
        // should remove.
        CommonUtils.addCalendarEvent(context, meeting); // an earlier sync wrote the same meeting again
        meeting.startTime = utc(LocalDate.now().plusDays(1), 15); // the same code at another time stays
        meeting.endTime = utc(LocalDate.now().plusDays(1), 16);
        // Same code but another day, so this event must survive the cleanup.
        long moved = CommonUtils.addCalendarEvent(context, meeting);

        MidavexHomeActivity home = Robolectric.buildActivity(MidavexHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for both effects: two events left, and the old calendar name gone from every
        // display name.
        await(() -> rows(CalendarContract.Events.CONTENT_URI, "_id").size() == 2
                && !rows(CalendarContract.Calendars.CONTENT_URI, "calendar_displayName").contains("W3C_Calendar"));
        // The first copy and the moved one keep their ids, while the duplicate's row is the one
        // removed.
        assertEquals(List.of(first + "", moved + ""), rows(CalendarContract.Events.CONTENT_URI, "_id"));
        assertEquals(List.of(context.getString(app.calendar.R.string.lib_utils_calendar_name)),
                rows(CalendarContract.Calendars.CONTENT_URI, "calendar_displayName"));
        home.finish();
    }

    /** The app's calendar tips shown so far (home's own notification tip aside). */
    private static List<PermissionDialog> calendarTips() {
        // Only dialogs whose callback is the calendar helper count, which keeps other permission
        // tips out of the totals.
        List<PermissionDialog> tips = new ArrayList<>();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PermissionDialog && ((PermissionDialog) dialog).getCallback() instanceof CalendarPermissionHelper) {
                tips.add((PermissionDialog) dialog);
            }
        }
        return tips;
    }

    /** Whether opening my schedule shows the app's calendar tip (declined at once when shown). */
    private static boolean asksAndIsDeclined() {
        // Shown dialogs pile up across opens, so the count taken beforehand tells whether this
        // open added a tip.
        int shown = calendarTips().size();
        MidavexHomeActivity home = openSchedule();
        List<PermissionDialog> tips = calendarTips();
        if (tips.size() > shown) {
            // Cancels the newest tip, which records a decline and starts the next wait.
            tips.get(tips.size() - 1).findViewById(com.selmetix.android.rtc.R.id.dialog_cancel).performClick();
        }
        home.finish();
        // Idling after finish lets the teardown callbacks run before the next open.
        shadowOf(Looper.getMainLooper()).idle();
        return tips.size() > shown;
    }

    /** The last ask as if it had been made so many hours ago (the app reads the wall clock). */
    private static void askedHoursAgo(int hours) {
        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        // The long literal keeps the multiplication out of int overflow. For example, 25 hours
        // gives 90,000,000 ms back from now.
        prefs.editor.putLong(prefs.encrypt("w3c_calendar_permission_last_time"), System.currentTimeMillis() - hours * 3_600_000L).commit();
    }

    @Test
    public void aDeclinedAskWaitsLongerEachTimeBeforeTheScheduleAsksAgain() throws Exception {
        BackendStandIn.start();
        new W3CScheduleSyncHelper().clearPermissionCounters(); // never asked before
        // The first ask is shown right away; asking again at once is held back.
        assertTrue(asksAndIsDeclined());
        assertFalse(asksAndIsDeclined());
        askedHoursAgo(25);
        // After one decline, 25 hours is long enough to ask again.
        assertTrue(asksAndIsDeclined());
        // after the second decline the wait is two days
        askedHoursAgo(25);
        assertFalse(asksAndIsDeclined());
        askedHoursAgo(49);
        // After two declines, 25 hours is still too soon while 49 hours is enough, so this wait is
        // longer than 25 hours and at most 49.
        assertTrue(asksAndIsDeclined());
    }
}
