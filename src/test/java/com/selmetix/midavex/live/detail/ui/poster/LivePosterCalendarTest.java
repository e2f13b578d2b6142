/*
 * Drives a room for an upcoming live through its poster's register button, then checks the device
 * calendar writes through the inserts that Robolectric's content-resolver shadow records. The test
 * grants both calendar permissions and installs a device calendar. It opens the room and waits for
 * the poster fragment, which sits two levels under the top fragment, to show the register tag.
 * After the click, inserted reads back the last event and reminder rows, and calendarName resolves
 * the event's calendar id to a calendar name.
 */
package com.selmetix.midavex.live.detail.ui.poster;

import static org.junit.Assert.assertEquals;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.child;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import app.core.feature.live.R;

/** Registering for an upcoming live from its poster puts the live, with a reminder, in the device's calendar. */
@RunWith(RobolectricTestRunner.class)
public class LivePosterCalendarTest {

    /**
     * Returns the values of the latest insert into the given table, because reduce keeps the last
     * matching statement; it gives null while nothing has been inserted there, which lets await
     * poll on it.
     */
    private static ContentValues inserted(ShadowContentResolver resolver, Uri table) {
        return resolver.getInsertStatements().stream().filter(insert -> table.equals(insert.getUri()))
                .reduce((first, last) -> last).map(ShadowContentResolver.InsertStatement::getContentValues).orElse(null);
    }

    @Test
    public void registeringForAnUpcomingLiveAddsItToTheCalendar() throws Exception {
        // the calendar is granted, on a device calendar without the app's calendar yet
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The shadow of the application's resolver is what records the inserts read back below.
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        app.calendar.DeviceCalendar.install();
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7894, "Calendar desk", 20, 1,
                ",currentState:1,startTime:'2030-01-01 02:00:00',endTime:'2030-01-01 03:30:00'");
        Fragment top = child(room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        // The poster appears only after the room loads, so poster returns null until both fragment
        // levels and the view exist.
        await(() -> poster(top) != null);
        TextView button = poster(top).findViewById(R.id.action_btn);
        // The test clicks only after the button's tag reads register.
        await(() -> "register".equals(button.getTag()));

        button.performClick();
        // Polls until a reminder insert appears; the event insert is then read without a separate
        // wait.
        await(() -> inserted(resolver, CalendarContract.Reminders.CONTENT_URI) != null);

        ContentValues event = inserted(resolver, CalendarContract.Events.CONTENT_URI);
        assertEquals("Calendar desk", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(1893463200000L, (long) event.getAsLong(CalendarContract.Events.DTSTART)); // 2030-01-01 02:00 GMT
        // The end is 5,400,000 ms after the start, which is the 90 minutes between the live's
        // start and end times.
        assertEquals(1893468600000L, (long) event.getAsLong(CalendarContract.Events.DTEND));
        // The calendar id is resolved back through the calendar provider, so this checks which
        // named calendar the event went into, not just that some event was written.
        assertEquals("W3C_Calendar", calendarName(event.getAsLong(CalendarContract.Events.CALENDAR_ID)));
        // The reminder is set for 5 minutes.
        assertEquals(5L, (long) inserted(resolver, CalendarContract.Reminders.CONTENT_URI).getAsLong(CalendarContract.Reminders.MINUTES));
        assertEquals(room.getString(R.string.lib_live_subscribed), button.getText().toString());
        W3CLiveDetailActivityTest.close(room);
    }

    /** The name of the device calendar with this id. */
    private static String calendarName(long id) {
        // Queries the single row found by appending the id to the calendars URI;
        // try-with-resources closes the cursor, and an id with no row gives null.
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(
                ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, id), null, null, null, null)) {
            return row.moveToFirst() ? row.getString(row.getColumnIndexOrThrow(CalendarContract.Calendars.NAME)) : null;
        }
    }

    /** The poster's view, once the room shows it. */
    private static View poster(Fragment top) {
        Fragment frame = top.getChildFragmentManager().findFragmentById(R.id.content_frame);
        // Either fragment level may still be missing while the room builds, so each missing level
        // yields null instead of throwing.
        Fragment poster = frame == null ? null : frame.getChildFragmentManager().findFragmentById(R.id.content_container);
        return poster == null ? null : poster.getView();
    }
}
