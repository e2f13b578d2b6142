/*
 * Adapts PermissionRequester's callback to PermissionUtils2.PermissionCallback, carrying the
 * hasSelectedPermission flag fixed when PermissionUtils2.requestPermissions built it. A grant
 * forwards that flag, and cancellations and most denials become onCancel.
 */
package app.picker

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.permission.PermissionRequester

class PermissionResultHandler(
    private val callback: PermissionUtils2.PermissionCallback,
    private val hasSelectedPermission: Boolean,
    private val context: Context,
) : PermissionRequester.PermissionCallback {
    override fun onGranted() {
        callback.onGranted(hasSelectedPermission)
    }

    /**
     * Android 14 新增 [Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] 权限
     * 如仅授予 [Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] 权限,
     * 直接触发选取图片
     */
    override fun onDenied(permission: String) {
        // Only a denied READ_MEDIA_IMAGES can still succeed: on API 34+ with the selected-photos
        // permission held, onGranted(true) is sent whatever flag the handler was built with. A
        // denied CAMERA or any other permission cancels.
        if (Manifest.permission.READ_MEDIA_IMAGES ==
            permission
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (PackageManager.PERMISSION_GRANTED ==
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    )
                ) {
                    callback.onGranted(true)
                    return
                }
            }
            callback.onCancel()
        } else {
            callback.onCancel()
        }
    }

    override fun onCancelled() {
        callback.onCancel()
    }
}
