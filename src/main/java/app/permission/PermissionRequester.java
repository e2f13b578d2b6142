package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Asks the system for runtime permissions through PermissionManager and reports the outcome once:
 * onGranted when every permission is held, onDenied for a denial that may be asked again, and
 * onCancelled for one the system won't ask again (then, when showSettingsTip is set, the tip is
 * shown with a way to the app's settings).
 */
public final class PermissionRequester {

    public static final int REQUEST_CODE = 0x3c0;

    private PermissionRequester() {
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied(String permission);

        void onCancelled();
    }

    public interface ResultCallback extends PermissionCallback {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static void request(Context context, String[] permissions, PermissionCallback callback, boolean showSettingsTip, String settingsTip) {
        requestPermissions(context, permissions, callback, showSettingsTip, settingsTip);
    }

    public static void requestPermissions(Context context, @NonNull String[] permissions, final PermissionCallback callback,
                                          final boolean showSettingsTip, final String settingsTip) {
        final Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        PermissionManager manager = PermissionManager.getInstance();
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied(String permission) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    callback.onDenied(permission);
                    return;
                }
                if (showSettingsTip && !activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setMessage(settingsTip)
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                            .show();
                }
                callback.onCancelled();
            }
        };
        // every permission counts as pending, so onGranted waits for the last one
        listener.pendingPermissions.addAll(Arrays.asList(permissions));
        List<String> toRequest;
        synchronized (manager) {
            toRequest = manager.getPermissionsToRequest(activity, permissions, listener);
            // what is still pending here waits for a system answer, this request's or an earlier one's
            if (!listener.pendingPermissions.isEmpty()) {
                manager.listeners.add(listener);
            }
            manager.pendingPermissions.addAll(toRequest);
        }
        if (toRequest.isEmpty()) {
            return;
        }
        PermissionManager.requestPermissions2(activity, toRequest.toArray(new String[0]), REQUEST_CODE);
    }
}
