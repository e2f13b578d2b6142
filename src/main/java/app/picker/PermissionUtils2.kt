/*
 * Checks single permissions and runs a two-step request: first an in-app PermissionDialog with the
 * caller's text, then the system request through PermissionRequester. Results reach the caller's
 * PermissionCallback through PermissionResultHandler. Declining the dialog calls onCancel without
 * any system prompt.
 */
package app.picker

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.permission.PermissionDialog
import app.permission.PermissionRequester
import app.res.StringResourceIds
import com.blankj.utilcode.util.AppUtils

/**
 * 系统权限工具
 */
object PermissionUtils2 {
    /**
     * 检测是否已授予指定权限
     */
    fun hasPermission(
        context: Context,
        permission: String,
    ): Boolean {
        val result = ContextCompat.checkSelfPermission(context, permission)
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * onGranted carries the caller's hasSelectedPermission flag, or true when only selected photos
     * were allowed; onCancel covers a dialog decline, a denial and a cancellation.
     */
    interface PermissionCallback {
        fun onGranted(hasSelectedPermission: Boolean)

        fun onCancel()
    }

    /**
     * 弹窗确认后请求权限
     */
    fun requestPermissions(
        context: Context,
        permissions: Array<String>,
        hasSelectedPermission: Boolean,
        desc: String,
        callback: PermissionCallback,
    ) {
        // The rationale text is formatted with the app name before the dialog opens and is passed
        // on to PermissionRequester.
        val rationaleTemplate = context.getString(
            StringResourceIds.rtc_permissions_set_format,
            AppUtils.getAppName(),
        )
        PermissionDialog(
            context,
            desc,
            object : app.permission.PermissionCallback {
                override fun onConfirm() {
                    PermissionRequester.requestPermissions(
                        context,
                        permissions,
                        PermissionResultHandler(callback, hasSelectedPermission, context),
                        true,
                        rationaleTemplate,
                    )
                }

                override fun onCancel() {
                    callback.onCancel()
                }
            },
        ).show()
    }
}
