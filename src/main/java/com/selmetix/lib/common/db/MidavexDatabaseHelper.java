/*
 * Creates and upgrades the SQLite database behind the content provider, currently at schema
 * version 3.
 */
package com.selmetix.lib.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import j.k.e.c.database.DatabaseSchema;

/**
 * Opens "midavex_private.db". A fresh install gets every table from
 * DatabaseSchema.createStatements and skips onUpgrade.
 */
public class MidavexDatabaseHelper extends SQLiteOpenHelper {
    public MidavexDatabaseHelper(@Nullable Context context) {
        // Raising this version number makes existing installs run onUpgrade with their stored
        // version as oldVersion.
        super(context, "midavex_private.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failing statement leaves no
        // partial schema behind.
        for (String createStatement : DatabaseSchema.createStatements) {
            db.execSQL(createStatement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each branch tests one exact old version, so a version 1 database runs only this block;
        // that is why video_download is created here too. IF NOT EXISTS makes each statement a
        // no-op when the table already exists.
        if (oldVersion == 1) {
            db.execSQL("CREATE TABLE IF NOT EXISTS live_history_record( _id INTEGER PRIMARY KEY, title TEXT, live_id TEXT, live_progress LONG, update_time LONG );");
            db.execSQL("CREATE TABLE IF NOT EXISTS fm_album_selected( _id INTEGER PRIMARY KEY, album_selected TEXT, album_data TEXT );");
            db.execSQL("CREATE TABLE IF NOT EXISTS video_download( _id INTEGER PRIMARY KEY, user_id INTEGER, live_id INTEGER, live_media_source_url TEXT, live_media_type INTEGER, live_title TEXT, live_poster TEXT, live_anchor_name TEXT, live_anchor_id INTEGER, live_anchor_icon TEXT, live_broadcast_start_time TEXT, live_file_size TEXT, download_create_time LONG, downloaded_byte_count LONG, live_download_progress INTEGER, live_download_status INTEGER, live_download_file_path TEXT, live_download_update_time LONG, live_download_task_id TEXT );");
        }
        // A version 2 database gains only video_download, with the same columns as the block
        // above.
        if (oldVersion == 2) {
            db.execSQL("CREATE TABLE IF NOT EXISTS video_download( _id INTEGER PRIMARY KEY, user_id INTEGER, live_id INTEGER, live_media_source_url TEXT, live_media_type INTEGER, live_title TEXT, live_poster TEXT, live_anchor_name TEXT, live_anchor_id INTEGER, live_anchor_icon TEXT, live_broadcast_start_time TEXT, live_file_size TEXT, download_create_time LONG, downloaded_byte_count LONG, live_download_progress INTEGER, live_download_status INTEGER, live_download_file_path TEXT, live_download_update_time LONG, live_download_task_id TEXT );");
        }
    }
}
