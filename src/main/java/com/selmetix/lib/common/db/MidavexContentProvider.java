/*
 * Serves five tables of the app's private SQLite database through a content provider, each reached
 * by a URI path equal to its table name. Every read and write resolves its table through
 * getTableName and uses the database from MidavexDatabaseHelper. When rows change, it notifies
 * observers of the request URI, which is the same URI that query registers its cursors on. Batches
 * share one transaction and notify after it ends.
 */
package com.selmetix.lib.common.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j.k.e.c.database.DatabaseSchema;

import java.util.ArrayList;

public class MidavexContentProvider extends ContentProvider {

    private static final int WIND_SEARCH_HISTORY_CODE = 1;
    private static final int LIVE_HISTORY_RECORD_CODE = 2;
    private static final int FM_ALBUM_SELECTED_CODE = 3;
    private static final int CONTACT_TABLE_CODE = 4;
    private static final int VIDEO_DOWNLOAD_TABLE_CODE = 5;

    /**
     * Static and filled only in onCreate; before that, every URI falls to the default case of
     * getTableName and throws.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public MidavexDatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        databaseHelper = new MidavexDatabaseHelper(getContext());
        // Paths are registered without wildcards, so a URI with a row id appended, such as one
        // returned by insert, matches nothing and getTableName throws for it.
        uriMatcher.addURI(DatabaseSchema.getAuthority(getContext()), "wind_search_history", WIND_SEARCH_HISTORY_CODE);
        uriMatcher.addURI(DatabaseSchema.getAuthority(getContext()), "live_history_record", LIVE_HISTORY_RECORD_CODE);
        uriMatcher.addURI(DatabaseSchema.getAuthority(getContext()), "fm_album_selected", FM_ALBUM_SELECTED_CODE);
        uriMatcher.addURI(DatabaseSchema.getAuthority(getContext()), "contact", CONTACT_TABLE_CODE);
        uriMatcher.addURI(DatabaseSchema.getAuthority(getContext()), "video_download", VIDEO_DOWNLOAD_TABLE_CODE);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String tableName = getTableName(uri);
        builder.setTables(tableName);

        // Optional row cap taken from the URI: .../contact?limit=10 adds LIMIT 10, while a missing
        // or empty parameter leaves the query unlimited.
        String limit = uri.getQueryParameter("limit");
        Cursor cursor;
        if (!TextUtils.isEmpty(limit)){
            cursor = builder.query(database, projection, selection, selectionArgs, null, null, sortOrder, limit);
        }else{
            cursor = builder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
        }
        if (cursor != null){
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        String tableName = getTableName(uri);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 on failure; only a positive id
        // notifies observers and yields a row URI such as .../contact/7, otherwise null is
        // returned.
        long insert = database.insert(tableName, null, contentValues);
        if (insert > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
            return ContentUris.withAppendedId(uri, insert);
        }
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        String tableName = getTableName(uri);
        // A null selection deletes every row; observers hear of it only when at least one row was
        // removed.
        int count = databaseHelper.getWritableDatabase().delete(tableName, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }
        return count;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        int count = databaseHelper.getWritableDatabase().update(getTableName(uri), contentValues, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }
        return count;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws
            OperationApplicationException {
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        // super.applyBatch calls this provider's insert, update and delete in turn; they get the
        // same database from the helper on this thread, so all their writes join this transaction.
        database.beginTransaction();
        ContentProviderResult[] contentProviderResult;
        try {
            contentProviderResult = super.applyBatch(operations);
            // Skipped when any operation throws, so endTransaction then rolls back the whole batch
            // and the exception propagates.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Runs in finally, so observers are notified even for a rolled-back batch. Only
            // consecutive repeats are skipped: operations on A, A, B, A notify A, B, A.
            Uri uri = null;
            for (ContentProviderOperation operation : operations) {
                if (operation.getUri().equals(uri)) {
                    continue;
                }
                uri = operation.getUri();
                getContext().getContentResolver().notifyChange(operation.getUri(), null);
            }
        }
        return contentProviderResult;
    }

    public String getTableName(Uri uri) {
        String name;
        // Any unregistered URI throws UnsupportedOperationException with the URI in its message,
        // before query, insert, update or delete touches the database.
        switch (uriMatcher.match(uri)) {
            case WIND_SEARCH_HISTORY_CODE:
                name = "wind_search_history";
                break;
            case LIVE_HISTORY_RECORD_CODE:
                name = "live_history_record";
                break;
            case FM_ALBUM_SELECTED_CODE:
                name = "fm_album_selected";
                break;
            case CONTACT_TABLE_CODE:
                name = "contact";
                break;
            case VIDEO_DOWNLOAD_TABLE_CODE:
                name = "video_download";
                break;
            default:
                throw new UnsupportedOperationException(new StringBuilder("unknown uri:").append(uri.toString()).toString());
        }
        return name;
    }
}
