package app.store.local.progress;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import j.k.e.c.database.DatabaseSchema;

/**
 * Where a live's replay was left: one row per live id in the app's live_history_record table
 * (MidavexContentProvider), with the position, the title and the time of the last save.
 */
public final class PlayProgressStore {

    private PlayProgressStore() {
    }

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + DatabaseSchema.getAuthority(context) + "/live_history_record");
    }

    public static void saveProgress(Context context, long progress, int liveId, String title) {
        ContentValues values = new ContentValues();
        values.put("live_id", String.valueOf(liveId));
        values.put("title", title);
        values.put("live_progress", progress);
        values.put("update_time", System.currentTimeMillis());
        String[] args = {String.valueOf(liveId)};
        Uri uri = getContentUri(context);
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"live_id"}, "live_id=?", args, null);
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        if (exists) {
            context.getContentResolver().update(uri, values, "live_id=?", args);
        } else {
            context.getContentResolver().insert(uri, values);
        }
    }
}
