package app.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.utils.permission.Permissions;

import app.calendar.ResIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Main permission helper class. It keeps the platform's permission names, the rationale texts,
 * the permissions still pending at the system and the registered {@link PermissionListener}s,
 * and dispatches the system's results to those listeners.
 * <p>
 * The shared instance is acquired by calling {@link PermissionManager#getInstance()}.
 */
public class PermissionManager {

    /**
     * Shared instance, created on the first call to getInstance and kept for the life of the
     * process.
     */
    public static PermissionManager instance = null;

    /**
     * Maps a permission name to its rationale text. Only the six permissions filled in the
     * constructor get an entry.
     */
    public final Map<String, String> rationales;

    /**
     * Listeners that receive the next system results. An entry is dropped once one of its results
     * posts a callback, and null entries are dropped at the next result.
     */
    public final List<PermissionListener> listeners;

    /**
     * Permissions already asked of the system and not yet answered. getPermissionsToRequest skips
     * them so they are not asked twice, and onRequestPermissionsResult clears the answered ones.
     */
    public final Set<String> pendingPermissions = new HashSet<>(1);

    /**
     * Every name declared in Manifest.permission on the running platform. A name missing here
     * counts as unknown to the platform.
     */
    public final Set<String> manifestPermissions;

    public PermissionManager() {
        this.manifestPermissions = new HashSet<>(1);
        synchronized (this) {
            // Reads the constants reflectively, so the set follows the platform's own
            // Manifest.permission rather than a fixed list.
            Field[] permissionFields = Manifest.permission.class.getFields();
            for (Field permField : permissionFields) {
                String permName = null;
                try {
                    // The fields are static, so the object passed to get is ignored.
                    permName = (String)permField.get("");
                } catch (IllegalAccessException | IllegalArgumentException ignored) {
                    // IllegalArgumentException: an instance field, such as one a host adds to the class
                }
                // A field whose read fails adds null, so the set may hold one null entry.
                this.manifestPermissions.add(permName);
            }
        }

        this.rationales = new HashMap<>();
        this.listeners = new ArrayList<>(1);
        String appName = AppUtils.getAppName();

        // Uses the top activity's context for the strings, falling back to the application when no
        // activity is shown.
        Context context = ActivityUtils.getTopActivity();
        if (context == null) {
            context = Utils.getApp();
        }
        // An empty app name selects the generic texts. Otherwise the format strings get the app
        // name inserted.
        if (TextUtils.isEmpty(appName)) {
            rationales.put(Manifest.permission.READ_PHONE_STATE, context.getString(ResIds.lib_permission_access_phone_state));
            rationales.put(Manifest.permission.READ_EXTERNAL_STORAGE, context.getString(ResIds.lib_permission_storage));
            rationales.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getString(ResIds.lib_permission_storage));
            rationales.put(Manifest.permission.CAMERA, context.getString(ResIds.lib_permission_camera));
            rationales.put(Manifest.permission.RECORD_AUDIO, context.getString(ResIds.lib_permission_mic));
            rationales.put(Manifest.permission.BLUETOOTH_CONNECT, context.getString(ResIds.lib_permission_access_bluetooth));
        } else {
            rationales.put(Manifest.permission.READ_EXTERNAL_STORAGE, context.getString(ResIds.lib_permission_storage_format, appName));
            rationales.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getString(ResIds.lib_permission_storage_format, appName));
            rationales.put(Manifest.permission.CAMERA, context.getString(ResIds.lib_permission_camera_format, appName));
            rationales.put(Manifest.permission.RECORD_AUDIO, context.getString(ResIds.lib_permission_mic_format, appName));
            rationales.put(Manifest.permission.BLUETOOTH_CONNECT, context.getString(ResIds.lib_permission_bluetooth_format, appName));
            rationales.put(Manifest.permission.READ_PHONE_STATE, context.getString(ResIds.lib_permission_access_phone_state_format, appName));
        }
    }

    /**
     * Replacement for {@link ActivityCompat#requestPermissions(Activity, String[], int)} that
     * also handles support and {@link android.app.Fragment} callers.
     *
     * @param object the object requesting the permissions.
     * @param permissions the permissions to request.
     * @param requestCode the request code for this request.
     */
    @TargetApi(23)
    public static void requestPermissions2(Object object, String[] permissions, int requestCode) {
        boolean isActivity = object instanceof Activity;
        boolean isSupportFragment = object instanceof Fragment;
        boolean isFrameworkFragment = object instanceof android.app.Fragment;
        boolean isMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

        // framework fragments can only request permissions from API 23 on
        if (!isSupportFragment && !isActivity && (!isFrameworkFragment || !isMarshmallow)) {
            // A framework Fragment that reaches this point is running below API 23, so it gets the
            // more specific message.
            if (isFrameworkFragment) {
                throw new IllegalArgumentException("Target SDK needs to be greater than 23 if caller is android.app.Fragment");
            }
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
        }

        if (isActivity) {
            ActivityCompat.requestPermissions(((Activity)object), permissions, requestCode);
        } else if (isSupportFragment) {
            ((Fragment)object).requestPermissions(permissions, requestCode);
        } else if (isFrameworkFragment) {
            ((android.app.Fragment)object).requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Get the default instance of {@link PermissionManager}, creating it on first use.
     *
     * @return the default singleton instance
     */
    public static PermissionManager getInstance () {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Filters out the permissions which we don't hold
     *
     * @param activity Activity context of where the permission request is initiated from
     * @param permissions list of permission names to check
     * @param listener listener to listen to requesting permission results
     * @return a List containing permission needs to request.
     */
    @NonNull
    public final List<String> getPermissionsToRequest (@NonNull Activity activity, @NonNull final String[] permissions, @Nullable PermissionListener listener) {
        // Holds only names that are known to the platform, not granted and not pending. An empty
        // list means nothing needs requesting. This method does not add the returned names to
        // pendingPermissions.
        List<String> permissionList = new ArrayList<>(permissions.length);

        // Unknown and already-granted names are reported to the listener during this call, before
        // any system request. Either report can already post onGranted if the listener has nothing
        // pending.
        for (String key : permissions) {

            // the permission is unknown to this platform's Manifest.permission
            if (!manifestPermissions.contains(key)) {
                if (listener != null) {
                    listener.dispatchResult(key, Permissions.NOT_FOUND);
                }

            } else if (!PermissionRequester.hasPermission(activity, key)) { // Check if the permission is already granted
                // A name already pending at the system is neither requested again nor reported to
                // this listener here.
                if (!pendingPermissions.contains(key)) { // if not pending at the system already
                    permissionList.add(key);
                }

            } else if(listener != null) {
                // Found granted permission
                listener.dispatchResult(key, Permissions.GRANTED);
            }
        }

        return permissionList;
    }

    /**
     * Checks whether the caller has a permission.
     *
     * @param context caller's context
     * @param permission a single permission to check
     * @return true if the context is not null and the permission is granted or unknown to the platform
     */
    public synchronized boolean hasPermission(@Nullable Context context, @NonNull final String permission) {
        // A name unknown to the platform counts as held, so it is never requested. A null context
        // always gives false.
        return context != null
                && (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                || !manifestPermissions.contains(permission));
    }

    /**
     * This callback would be invoked when the Android system has finished processing each round of request.
     * If any {@link PermissionListener} was provided at request, the corresponding callback will get dispatched here.
     *
     * @param permissions list of requested permissions
     * @param grantResults permission check or request result from the Android system, each entry corresponds to the same entry in permissions
     */
    public synchronized void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        // Uses the shorter array. For example, 3 permissions with 2 results handles only the first
        // 2, and the third stays in pendingPermissions.
        int permissionCount = permissions.length;
        if (grantResults.length < permissions.length) {
            permissionCount = grantResults.length;
        }

        // Each listener gets this round's results in order. It is removed at the first result that
        // makes it post a callback.
        Iterator<PermissionListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            PermissionListener listener = iterator.next();
            for (int i = 0; i < permissionCount; ++i) {
                // A null listener skips the dispatch and is removed straight away.
                if (listener != null) { // callback shall be dispatch if specified
                    String permission = permissions[i];
                    int result = grantResults[i];
                    boolean callbackHandled;
                    synchronized (listener) {
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            callbackHandled = listener.dispatchResult(permission, Permissions.GRANTED);
                        } else {
                            callbackHandled = listener.dispatchResult(permission, Permissions.DENIED);
                        }
                    }
                    // No callback was posted, so the listener stays registered and gets the next
                    // permission of this round.
                    if (!callbackHandled) {
                        continue;
                    }
                }
                // null listeners and listeners that got their final callback are dropped
                iterator.remove();
                // A removed listener gets none of the remaining results of this round.
                break;
            }
        }
        // Pending entries are cleared only after every listener has seen the results.
        for (int i = 0; i < permissionCount; ++i) {
            pendingPermissions.remove(permissions[i]);
        }
    }

    /**
     * Removes a listener from the listeners list. All entries with the same reference, and all null entries, will be removed.
     *
     * @param listener the PermissionListener to be removed
     */
    public final synchronized void removeListener(@Nullable PermissionListener listener) {
        final List<PermissionListener> listeners = this.listeners;
        for (Iterator<PermissionListener> it = listeners.iterator(); it.hasNext();) {
            PermissionListener next = it.next();
            // Compares by reference, not equals.
            if (next == listener || next == null) {
                it.remove();
            }
        }
    }
}
