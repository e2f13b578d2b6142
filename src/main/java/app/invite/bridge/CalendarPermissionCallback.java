/*
 * Holds the activity, the meeting JSON and the reporter so that, once the user confirms the
 * permission explanation, the calendar permission group is requested with a CalendarSaveCallback
 * that reads them back. Cancelling does nothing, so the reporter then gets no answer.
 */
package app.invite.bridge;

import android.app.Activity;

import app.callback.Reporter;
import app.meeting.listener2.StringRes2;
import app.permission.PermissionCallback;
import app.permission.PermissionGroups;
import app.permission.PermissionRequester;

public class CalendarPermissionCallback implements PermissionCallback {
    public final Activity activity;
    public final String infoJson;
    public final Reporter callback;

    /**
     * The bridge argument is accepted but not stored.
     */
    public CalendarPermissionCallback(InviteBridge bridge, Activity activity, String infoJson, Reporter callback) {
        this.activity = activity;
        this.infoJson = infoJson;
        this.callback = callback;
    }

    @Override // app.permission.PermissionCallback
    public void onConfirm() {
        PermissionRequester.requestPermissions(this.activity, PermissionGroups.CALENDAR, new CalendarSaveCallback(this), false, this.activity.getString(StringRes2.rtc_request_calendar));
    }

    @Override // app.permission.PermissionCallback
    public void onCancel() {
    }
}
