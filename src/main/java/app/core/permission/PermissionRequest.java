package app.core.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.ActivityUtils;

import app.resources.strings.StringResources;

/**
 * The shared state of a camera permission request: the tip that leads to the app's settings once
 * the system no longer asks, and the callback of the request under way.
 */
public final class PermissionRequest {
    private static final PermissionRequest INSTANCE = new PermissionRequest();

    public Dialog dialog;
    public PermissionCallback callback;

    public static PermissionRequest getInstance() {
        return INSTANCE;
    }

    /** The settings tip over the screen on top; null when no screen shows. */
    public Dialog createDialog() {
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage(StringResources.permission_setting)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> activity.startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .create();
    }
}
