/*
 * Keeps one contact's name, area code, phone number and update-type byte, and moves them to and
 * from the contact content provider. read copies the cursor's current row by column name. save
 * writes the same four columns back, updating any rows whose phoneNumber matches, or inserting a
 * new row when none does.
 */
package com.selmetix.lib.common.contact;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.selmetix.midavex.network.IData;

import app.common.CommonUtils;
public class ContactModel implements IData {

    /**
     * Held as a byte, and read narrows the stored int with a cast, so only the low eight bits
     * survive.
     */
    private byte updateType;
    /**
     * 用户户名
     */
    private String userName;
    /**
     * 电码地区号
     */
    private String areaCode;
    /**
     * 手机号
     */
    private String phoneNumber;

    /**
     * Reads whatever row the cursor is on, so the caller must move the cursor first; the column
     * names match the keys that save writes.
     */
    public void read(Cursor cursor) {
        userName = cursor.getString(cursor.getColumnIndex("userName"));
        phoneNumber = cursor.getString(cursor.getColumnIndex("phoneNumber"));
        updateType = (byte) cursor.getInt(cursor.getColumnIndex("updateType"));
        areaCode = (cursor.getString(cursor.getColumnIndex("areaCode")));
    }

    /**
     * Takes the application context from Utils.getApp, so it can run without a caller's context.
     */
    public void save() {
        Context context = Utils.getApp();

        ContentValues values = new ContentValues();
        values.put("userName", userName);
        values.put("phoneNumber", phoneNumber);
        values.put("updateType", updateType);
        values.put("areaCode", areaCode);

        String selection = "phoneNumber =? ";
        String[] selectionArgs = {phoneNumber};

        Cursor cursor = context.getContentResolver().query(CommonUtils.getContactContentUri(context), null, selection, selectionArgs, null);

        // The cursor only checks whether a matching row exists and is closed on every path before
        // the write; a null cursor falls through to insert.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            context.getContentResolver().update(CommonUtils.getContactContentUri(context), values, selection, selectionArgs);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            context.getContentResolver().insert(CommonUtils.getContactContentUri(context), values);

        }
    }

    public Uri contentUri(Context context) {
        return CommonUtils.getContactContentUri(context);
    }

    public byte getUpdateType() {
        return updateType;
    }

    public void setUpdateType(byte updateType) {
        this.updateType = updateType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
