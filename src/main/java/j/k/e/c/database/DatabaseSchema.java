/*
 * Holds the SQL that creates five tables and builds the content provider authority string from the
 * app's package name.
 */
package j.k.e.c.database;

import android.content.Context;

public class DatabaseSchema {
    /**
     * Every statement uses IF NOT EXISTS, so running the whole array again on an existing database
     * keeps present tables and rows; editing a column list here does not change a table that
     * already exists. The array order is also the order the tables are created in.
     */
    public final static String[] createStatements =
            new String[]{
        "CREATE TABLE IF NOT EXISTS wind_search_history(_id INTEGER PRIMARY KEY, name TEXT, url TEXT, meetingId INTEGER, date INTEGER );"
        ,
        "CREATE TABLE IF NOT EXISTS contact(_id INTEGER PRIMARY KEY, userName TEXT, phoneNumber TEXT, updateType INTEGER, areaCode TEXT );"
        ,
       "CREATE TABLE IF NOT EXISTS live_history_record( _id INTEGER PRIMARY KEY, title TEXT, live_id TEXT, live_progress LONG, update_time LONG );"
        ,
        "CREATE TABLE IF NOT EXISTS fm_album_selected( _id INTEGER PRIMARY KEY, album_selected TEXT, album_data TEXT );"
        ,
        "CREATE TABLE IF NOT EXISTS video_download( _id INTEGER PRIMARY KEY, user_id INTEGER, live_id INTEGER, live_media_source_url TEXT, live_media_type INTEGER, live_title TEXT, live_poster TEXT, live_anchor_name TEXT, live_anchor_id INTEGER, live_anchor_icon TEXT, live_broadcast_start_time TEXT, live_file_size TEXT, download_create_time LONG, downloaded_byte_count LONG, live_download_progress INTEGER, live_download_status INTEGER, live_download_file_path TEXT, live_download_update_time LONG, live_download_task_id TEXT );"
    };

    // Content provider authority for the given package.
    public static final String getAuthority(Context context) {
        // The result must match the authority the content provider declares, so a package "a.b"
        // gives "a.b.MidavexProvider".
        return context.getPackageName()+".MidavexProvider";
    }
}
