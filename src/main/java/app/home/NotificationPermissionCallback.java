/*
 * Acts on the user's answer to the notification-permission tip dialog, then hands control back to
 * the home activity. Confirming starts the system permission request. A grant clears both the
 * stored reject count and the last request time. A system denial, a never-ask denial or a
 * rejection of the tip dialog each store the count plus one along with the current time. Every
 * outcome stores its values before it calls afterNotificationPermissionCheck, and each key name
 * goes through encrypt before it is used.
 */
package app.home;

import com.selmetix.midavex.home.MidavexHomeActivity;

import app.calendar.EncryptedPrefs;
import app.log.LogFacade;
import app.permission.PermissionCallback;
import app.permission.PermissionGroups;
import app.permission.PermissionRequester;

public class NotificationPermissionCallback implements PermissionCallback {

    public final MidavexHomeActivity activity;
    /**
     * The reject count that was read before this dialog was shown. Each rejection path stores this
     * value plus one and does not re-read the stored count, so a value of 2 stores 3.
     */
    public final int rejectCount;

    public NotificationPermissionCallback(MidavexHomeActivity activity, int rejectCount) {
        this.activity = activity;
        this.rejectCount = rejectCount;
    }

    @Override
    public void onConfirm() {
        PermissionRequester.requestPermissions(activity, PermissionGroups.NOTIFICATION, new PermissionRequester.ResultCallback() {
            @Override
            public void onGranted() {
                LogFacade.infoWithTag("MidavexHomeActivity", "Notification permission authed");
                // clean
                EncryptedPrefs countPrefs = EncryptedPrefs.InstanceHolder.instance;
                // Both keys are removed so that a later grant check starts from no rejections and
                // no last request time.
                countPrefs.editor.remove(countPrefs.encrypt("w3c_home_notification_reject_count"));
                countPrefs.editor.commit();
                // This is the same shared instance as countPrefs, so both edits go through one
                // editor, each with its own commit.
                EncryptedPrefs timePrefs = EncryptedPrefs.InstanceHolder.instance;
                timePrefs.editor.remove(timePrefs.encrypt("w3c_home_notification_last_request_time"));
                timePrefs.editor.commit();
                // This runs only after the preference writes have been committed.
                MidavexHomeActivity.afterNotificationPermissionCheck(activity);
            }

            @Override
            public void onDenied(String never) {
                LogFacade.infoWithTag("MidavexHomeActivity", "Notification permission denied by system permission dialog");
                // denied
                int count = rejectCount;
                EncryptedPrefs countPrefs = EncryptedPrefs.InstanceHolder.instance;
                // The pre-increment stores rejectCount plus one; the field itself stays unchanged.
                countPrefs.editor.putInt(countPrefs.encrypt("w3c_home_notification_reject_count"), ++count);
                countPrefs.editor.commit();
                // time
                EncryptedPrefs timePrefs = EncryptedPrefs.InstanceHolder.instance;
                // Wall-clock time in milliseconds since the epoch marks when this request was last
                // refused.
                long time = System.currentTimeMillis();
                timePrefs.editor.putLong(timePrefs.encrypt("w3c_home_notification_last_request_time"), time);
                timePrefs.editor.commit();
                MidavexHomeActivity.afterNotificationPermissionCheck(activity);
            }

            @Override
            public void onCancelled() {
                // A never-ask refusal is recorded exactly like an ordinary denial, with the same
                // count bump and timestamp.
                LogFacade.infoWithTag("MidavexHomeActivity", "Notification permission denied and never ask by system permission dialog");
                // denied
                int count = rejectCount;
                EncryptedPrefs countPrefs = EncryptedPrefs.InstanceHolder.instance;
                countPrefs.editor.putInt(countPrefs.encrypt("w3c_home_notification_reject_count"), ++count);
                countPrefs.editor.commit();
                // time
                EncryptedPrefs timePrefs = EncryptedPrefs.InstanceHolder.instance;
                long time = System.currentTimeMillis();
                timePrefs.editor.putLong(timePrefs.encrypt("w3c_home_notification_last_request_time"), time);
                timePrefs.editor.commit();
                MidavexHomeActivity.afterNotificationPermissionCheck(activity);
            }
        }, false, "");
    }

    @Override
    public void onCancel() {
        // This path is for a refusal in the app's own tip dialog, before any system dialog is
        // shown. It is still counted and timed like a system denial.
        LogFacade.infoWithTag("MidavexHomeActivity", "Notification permission rejected by tip dialog");
        // rejected
        int count = rejectCount;
        EncryptedPrefs countPrefs = EncryptedPrefs.InstanceHolder.instance;
        countPrefs.editor.putInt(countPrefs.encrypt("w3c_home_notification_reject_count"), ++count);
        countPrefs.editor.commit();
        EncryptedPrefs timePrefs = EncryptedPrefs.InstanceHolder.instance;
        long time = System.currentTimeMillis();
        timePrefs.editor.putLong(timePrefs.encrypt("w3c_home_notification_last_request_time"), time);
        timePrefs.editor.commit();
        MidavexHomeActivity.afterNotificationPermissionCheck(activity);
    }
}
