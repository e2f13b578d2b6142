/*
 * Provides a ContentProvider under CalendarContract's authority, backed by an in-memory SQLite
 * database created in onCreate. Every call takes its table name from the URI's first path segment
 * and passes selection, arguments and order straight through to SQLite. So a URI whose path starts
 * with events reaches the events table, whatever follows.
 */
package app.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import org.robolectric.Robolectric;

/**
 * Stand-in for the device's calendar provider (CalendarContract's authority), which Robolectric
 * doesn't have: its calendars, events, reminders and extended properties as tables of an
 * in-memory database, queried, written and deleted as the app asks.
 */
public class DeviceCalendar extends ContentProvider {

    /**
     * Created fresh in each provider's onCreate, so every install starts with empty tables.
     */
    private SQLiteDatabase db;

    /** Registers a new, empty device calendar for this test. */
    public static DeviceCalendar install() {
        // setupContentProvider creates the provider, runs its onCreate and registers it under the
        // authority.
        return Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lives only as long as this provider.
        db = SQLiteDatabase.create(null);
        // Column names match CalendarContract's column constants, so ContentValues built with
        // those constants insert directly.
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, account_name TEXT,"
                + " account_type TEXT, calendar_displayName TEXT, calendar_access_level INTEGER, ownerAccount TEXT,"
                + " visible INTEGER, sync_events INTEGER)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT,"
                + " description TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT)");
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, minutes INTEGER, method INTEGER)");
        db.execSQL("CREATE TABLE extendedproperties (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, name TEXT, value TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        // Only the first segment counts: a URI with path calendars/3 reads the calendars table.
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query(table(uri), projection, selection, args, null, null, order);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Query parameters are cleared, so the returned URI is the table URI plus the new row id;
        // for example, an insert on .../events?x=1 that creates row 4 returns .../events/4. A
        // failed insert's -1 is appended as is.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }
}
