/*
 * Represents one search-history row of a meeting and maps it to and from the content provider's
 * columns name, url, meetingId and date. WeldaTecDataHelper creates rows through saveSearchRecord,
 * which sets the date before calling save, and rebuilds them with read while walking a query
 * cursor. The pair of name and meetingId is used as the row's key, so saving the same name twice
 * in one meeting updates a single row.
 */
package com.selmetix.lib.active.weldatec.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.selmetix.midavex.network.IData;

import app.common.CommonUtils;
public class WeldaTecSearchHistoryData
        implements IData {
    public String name;
    public String url;
    public int meetingId;
    /**
     * Time in epoch milliseconds. save writes it unchanged, so it must be set before saving;
     * WeldaTecDataHelper compares it with the current time to drop old rows.
     */
    public long date;


    public Uri contentUri(Context context) {
        return CommonUtils.getSearchHistoryUri(context);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMeetingId() {
        return this.meetingId;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    // Updates an existing record with the same name and meeting, otherwise inserts a new one
    public void save() {
        // All four columns are written on both insert and update, so an update replaces the url
        // and date of the matching row.
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", this.name);
        contentValues.put("meetingId", Integer.valueOf(this.meetingId));
        contentValues.put("date", Long.valueOf(this.date));
        contentValues.put("url", this.url);
        String str = this.name;
        String[] strArr = {str, this.meetingId + ""};
        Context application = Utils.getApp();
        // Projects only "name" because the cursor is used just to count matches. A null cursor is
        // handled as no match and leads to an insert.
        Cursor query = application.getContentResolver().query(CommonUtils.getSearchHistoryUri(application), new String[]{"name"}, "name =? and meetingId=? ", strArr, null);
        if (query == null || query.getCount() <= 0) {
            application.getContentResolver().insert(CommonUtils.getSearchHistoryUri(application), contentValues);
        } else {
            application.getContentResolver().update(CommonUtils.getSearchHistoryUri(application), contentValues, "name =? and meetingId=? ", strArr);
        }
        if (query != null) {
            query.close();
        }
    }

    /**
     * Expects the cursor to sit on a row that has all four columns. The caller moves the cursor,
     * and this method does not advance or close it.
     */
    public void read(Cursor cursor) {
        this.name = cursor.getString(cursor.getColumnIndex("name"));
        this.url = cursor.getString(cursor.getColumnIndex("url"));
        this.meetingId = cursor.getInt(cursor.getColumnIndex("meetingId"));
        this.date = cursor.getLong(cursor.getColumnIndex("date"));
    }

    public long getDate() {
        return this.date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
