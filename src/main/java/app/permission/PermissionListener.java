package app.permission;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.selmetix.lib.utils.permission.Permissions;

import java.util.HashSet;
import java.util.Set;

/**
 * A listener interface for results of {@link android.Manifest.permission} runtime permissions.
 */
public abstract class PermissionListener {

    /**
     * Permissions this listener still waits for. Nothing in this class adds entries. Unless they
     * are added before the request, the first grant already reports onGranted.
     */
    public final Set<String> pendingPermissions;

    /**
     * Callbacks are posted to this looper. It defaults to the main looper, so onGranted and
     * onDenied run on the main thread unless it is changed.
     */
    public Looper looper;

    public PermissionListener() {
        this.pendingPermissions = new HashSet<>(1);
        this.looper = Looper.getMainLooper();
    }

    /**
     * Callback posted to the listener's looper when no permission is pending any more
     * after a permission was granted or found unknown to the platform.
     */
    public abstract void onGranted();

    /**
     * Callback posted to the listener's looper as soon as a permission is denied.
     *
     * @param permission denied permission identifier
     */
    public abstract void onDenied(String permission);

    /**
     * Method used to notify the {@link PermissionListener} about the {@link android.Manifest.permission}
     * that has been finished by the system. When there is no more pending permission left, dispatch
     * specified callback to the listener's looper.
     *
     * This is invoked by {@link PermissionManager#onRequestPermissionsResult(String[], int[])}
     *
     * @param permission the permission, identified by its string, as in the {@link android.Manifest.permission} class
     * @param dispatchResult callback result dispatched so far. Value should be one of {@link Permissions}
     * @return {@code true} when a callback was posted to the listener
     */
    @CallSuper
    public final boolean dispatchResult(@NonNull final String permission, Permissions dispatchResult) {

        synchronized (this) {
            // Removed before the checks, so the emptiness test below counts this permission as
            // answered.
            pendingPermissions.remove(permission); // already received, clear pending
            if (dispatchResult == Permissions.GRANTED) {
                // While other permissions are still pending, a grant returns false and the
                // listener stays registered.
                if (pendingPermissions.isEmpty()) { // nothing pending any more, report the grant
                    new Handler(looper).post(new Runnable() {
                        @Override
                        public void run() {
                            onGranted();
                        }
                    });
                    return true;
                }
            } else if (dispatchResult == Permissions.DENIED) { // as long as permission is denied, disregard other permissions' result
                // Returns true at once, so PermissionManager drops the listener and later results
                // of the round never reach it.
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        onDenied(permission);
                    }
                });
                return true;

            } else if (dispatchResult == Permissions.NOT_FOUND) {
                synchronized (PermissionListener.this) {
                    // An unknown permission counts like a grant: onGranted is posted only when
                    // nothing is pending.
                    if (pendingPermissions.isEmpty()) {
                        new Handler(looper).post(new Runnable() {
                            @Override
                            public void run() {
                                onGranted();
                            }
                        });
                        return true;
                    }
                }
            }
        }
        // Also reached for any result value other than the three handled above.
        return false;
    }
}
