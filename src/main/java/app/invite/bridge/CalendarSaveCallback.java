/*
 * Receives the outcome of the calendar permission request. A denial reports "failed" and a
 * cancellation reports nothing. A grant turns the meeting JSON held by the
 * CalendarPermissionCallback into a Bundle that RequestUtils adds to the calendar.
 */
package app.invite.bridge;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.permission.PermissionRequester;
import app.weldatec.calendar.RequestUtils;

public class CalendarSaveCallback implements PermissionRequester.PermissionCallback {
    public final CalendarPermissionCallback permissionCallback;

    public CalendarSaveCallback(CalendarPermissionCallback calendarPermissionCallback) {
        this.permissionCallback = calendarPermissionCallback;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onDenied(String str) {
        this.permissionCallback.callback.error("failed");
    }

    @Override
    public void onGranted() {
        // Only title, startTime and meetingId are read. A missing meetingId becomes 0 through
        // fastjson's getIntValue, and a missing string key becomes null in the Bundle.
        JSONObject info = JSON.parseObject(this.permissionCallback.infoJson);
        String title = info.getString("title");
        String startTime = info.getString("startTime");
        int meetingId = info.getIntValue("meetingId");
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("dtStart", startTime);
        // The end time is always passed as an empty string, so only the start time comes from the
        // JSON.
        bundle.putString("dtEnd", "");
        RequestUtils.addMeetingToCalendar(this.permissionCallback.activity, meetingId, bundle);
        // "success" is reported after addMeetingToCalendar returns, without checking its outcome.
        this.permissionCallback.callback.call("success");
    }
}
