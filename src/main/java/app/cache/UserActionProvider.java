/*
 * Maps each URI to one of two tables in a single SQLite database by its last path segment, and
 * passes selection, values and sort order straight to SQLite. applyBatch wraps the operations in
 * one transaction, so moving rows between the tables commits or rolls back as a whole.
 */
package app.cache;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * The store of recorded user actions (authority: package name + ".UserActionProvider"). The path
 * names the table: user_action holds the actions not yet sent, user_action_temp the ones being
 * uploaded, each under real_id, the _id it had in user_action.
 */
public class UserActionProvider extends ContentProvider {

    /**
     * Shared by both tables so rows can be copied between them column for column; Params is stored
     * as a blob.
     */
    private static final String ACTION_COLUMNS = "Action TEXT, ActionTime INTEGER, Params BLOB, TerminalType TEXT";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens the database lazily on the first getReadableDatabase or
        // getWritableDatabase call, so creating the provider does no disk work.
        helper = new SQLiteOpenHelper(getContext(), "user_action.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE user_action (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + ACTION_COLUMNS + ")");
                db.execSQL("CREATE TABLE user_action_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT, real_id INTEGER, " + ACTION_COLUMNS + ")");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String table(Uri uri) {
        // Only the last segment counts, so a path ending in /x/user_action also selects
        // user_action; any other name throws IllegalArgumentException.
        String path = uri.getLastPathSegment();
        if ("user_action".equals(path) || "user_action_temp".equals(path)) {
            return path;
        }
        throw new IllegalArgumentException("Unknown uri " + uri);
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // SQLite returns -1 when the insert fails, which becomes a null URI; a new row id 7 on
        // user_action yields the given URI with /7 appended.
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        return id > 0 ? ContentUris.withAppendedId(uri, id) : null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }

    /** A batch moves actions between the tables, so it applies as one transaction. */
    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The base applyBatch runs each operation through this provider's own insert, update
            // and delete on the same cached writable database, so all of them join the
            // transaction.
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            // setTransactionSuccessful is reached only when every operation succeeded; without it
            // endTransaction rolls all of them back.
            db.endTransaction();
        }
    }
}
