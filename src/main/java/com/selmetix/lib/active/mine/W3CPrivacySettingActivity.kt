/*
 * A privacy settings screen that lists five runtime permission rows plus a recommendation switch.
 * onResume rebuilds the rows from live permission checks and reloads the switch from
 * SettingManager, so changes made in system settings show up when the user returns. Each row's
 * status text and arrow carry its ConfigItem as a tag and route clicks to onClick. For the
 * notification row on Android 8 and later, onClick opens the app's notification settings;
 * otherwise it opens the app details page. Both launches catch failures, log them and show a
 * toast.
 */
package com.selmetix.lib.active.mine

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.log.LogFacade
import app.mine.AcceptRecommendCheckListener
import app.mine.ConfigItem
import app.mine.SettingManager
import app.res.common.LayoutIds
import app.res.common.ResourceIds
import app.res.common.ViewIds
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.toast.PUIToast

class W3CPrivacySettingActivity : MidavexSimpleActivity(), View.OnClickListener {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Dispatches on the view tag set in onResume. Kind 1 is the notification row; kinds 2 to 5,
     * and any view without a ConfigItem tag, fall through to openSystemSettings.
     */
    override fun onClick(v: View?) {
        val tag = v?.tag
        when (tag) {
            is ConfigItem -> {
                if(tag.kind == 1){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Besides the standard EXTRA_APP_PACKAGE, the package name and uid are
                        // also sent under plain string keys.
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                            putExtra("app_package", packageName)
                            putExtra("app_uid", applicationInfo.uid)
                        }
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            // Any launch failure is logged with the API level and turned into a
                            // toast, so the exception does not propagate.
                            LogFacade.debugWithTag(
                                "W3C/W3CPrivacySettingActivity",
                                "go notification setting page exception : ${e.message} with api: ${Build.VERSION.SDK_INT}"
                            )
                            PUIToast.showShortToast(ResourceIds.lib_active_setting_notification_open_tip)
                        }
                    } else {
                        openSystemSettings()
                    }
                }else{
                    openSystemSettings()
                }
            }
            else -> {
                openSystemSettings()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.lib_active_activity_privacy_setting)
        val window = window
        // Set status bar and navigation bar colors
        window?.statusBarColor = android.graphics.Color.WHITE
        window?.navigationBarColor = android.graphics.Color.WHITE

        // Set light status bar for API 23+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26+ - light status bar and light navigation bar
            window?.decorView?.systemUiVisibility =
                android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23-25 - Use SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only
            window?.decorView?.systemUiVisibility =
                android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // The recommendation switch gets its listener here, but its checked state is set in
        // onResume by refreshRecommendSwitch, which can invoke the listener when the stored value
        // differs.
        findViewById<Switch>(ViewIds.recommend_switch)?.setOnCheckedChangeListener(
            AcceptRecommendCheckListener(
                this
            )
        )
    }

    override fun onResume() {
        super.onResume()

        // The list is rebuilt on every resume because permissions may have been granted or revoked
        // in system settings in the meantime. Kinds 1 to 5 identify the notification, camera,
        // photo, microphone and calendar rows.
        val permissionConfigList = ArrayList<ConfigItem>()
        val notificationConfig = ConfigItem(1).apply{
            title = getString(ResourceIds.lib_active_privacy_setting_permission_notification)
            summary = getString(ResourceIds.lib_active_privacy_setting_permission_notification_des)
            // Notification status comes from areNotificationsEnabled rather than from extra.
            // POST_NOTIFICATIONS is recorded only on API 33 and later.
            extra = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else ""
            count = if(NotificationManagerCompat.from(this@W3CPrivacySettingActivity).areNotificationsEnabled()) 1 else 0
        }
        permissionConfigList.add(notificationConfig)
        val cameraConfig = ConfigItem(2).apply{
            title = getString(ResourceIds.lib_active_privacy_setting_permission_camera)
            summary = getString(ResourceIds.lib_active_privacy_setting_permission_camera_des)
            extra = Manifest.permission.CAMERA
            // count is a granted flag of 1 or 0. extra must be assigned before count because the
            // permission check reads it.
            count = if(ContextCompat.checkSelfPermission(this@W3CPrivacySettingActivity, extra) == PackageManager.PERMISSION_GRANTED) 1 else 0
        }
        permissionConfigList.add(cameraConfig)
        val photoConfig = ConfigItem(3).apply{
            title = getString(ResourceIds.lib_active_privacy_setting_permission_photo)
            summary = getString(ResourceIds.lib_active_privacy_setting_permission_photo_des)
            // API 33 and later check READ_MEDIA_IMAGES and older versions check
            // READ_EXTERNAL_STORAGE, so the row follows whichever permission the running system
            // uses.
            extra = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                Manifest.permission.READ_MEDIA_IMAGES
             else Manifest.permission.READ_EXTERNAL_STORAGE
            count = if(ContextCompat.checkSelfPermission(this@W3CPrivacySettingActivity, extra) == PackageManager.PERMISSION_GRANTED) 1 else 0
        }
        permissionConfigList.add(photoConfig)
        val microphoneConfig = ConfigItem(4).apply{
            title = getString(ResourceIds.lib_active_privacy_setting_permission_microphone)
            summary = getString(ResourceIds.lib_active_privacy_setting_permission_microphone_des)
            extra = Manifest.permission.RECORD_AUDIO
            count = if(ContextCompat.checkSelfPermission(this@W3CPrivacySettingActivity, extra) == PackageManager.PERMISSION_GRANTED) 1 else 0
        }
        permissionConfigList.add(microphoneConfig)
        val calendarConfig = ConfigItem(5).apply{
            title = getString(ResourceIds.lib_active_privacy_setting_permission_calendar)
            summary = getString(ResourceIds.lib_active_privacy_setting_permission_calendar_des)
            extra = Manifest.permission.READ_CALENDAR
            count = if(ContextCompat.checkSelfPermission(this@W3CPrivacySettingActivity, extra) == PackageManager.PERMISSION_GRANTED) 1 else 0
        }
        permissionConfigList.add(calendarConfig)

        val inflater = LayoutInflater.from(this)
        val container: LinearLayout? = findViewById(ViewIds.permissions_container)
        // Without the container no rows are drawn, but the recommendation switch is still
        // refreshed.
        if (container != null) {
            // Clearing first keeps repeated resumes from stacking duplicate rows.
            container.removeAllViews()
            for (config in permissionConfigList) {
                // Inflating with the container as parent but not attached gives the row correct
                // layout params before addView.
                val rowView: View = inflater.inflate(LayoutIds.lib_active_item_privacy_setting_permission, container, false)

                val nameView: TextView? = rowView.findViewById(ViewIds.permission_name)
                nameView?.text = config.title

                val desView: TextView? = rowView.findViewById(ViewIds.permission_des)
                desView?.text = config.summary

                val statusView: TextView? = rowView.findViewById(ViewIds.permission_status)
                // The tag is how onClick finds the row's ConfigItem. The status text and the arrow
                // view both carry it, so tapping either one opens settings.
                statusView?.tag = config
                statusView?.setOnClickListener(this@W3CPrivacySettingActivity)
                // Configure permission status display
                if (config.count == 1) {
                    statusView?.setTextColor(android.graphics.Color.parseColor("#FF22C55E"))
                    statusView?.setText(ResourceIds.lib_active_privacy_setting_permission_status_enable)
                } else {
                    statusView?.setTextColor(android.graphics.Color.parseColor("#FF999999"))
                    statusView?.setText(ResourceIds.lib_active_privacy_setting_permission_status_disable)
                }

                val rightView = rowView.findViewById<View>(ViewIds.permission_right_img)
                rightView?.tag = config
                rightView?.setOnClickListener(this)

                container.addView(rowView)
            }
        }
        refreshRecommendSwitch()
    }

    /**
     * Opens this app's system details page through a package URI. It is the fallback for every
     * non-notification row and for systems older than Android 8.
     */
    fun openSystemSettings() {
        // Fallback to app settings
        val uri = Uri.fromParts("package", packageName, null)
        val appSettingsIntent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            uri
        )
        try {
            startActivity(appSettingsIntent)
        } catch (e: Exception) {
            // A failed launch is logged and reported with the permission tip, which is a different
            // message from the one in the notification branch.
            LogFacade.debugWithTag(
                "W3C/W3CPrivacySettingActivity",
                "go system setting page exception : ${e.message} with api: ${Build.VERSION.SDK_INT}"
            )
            PUIToast.showShortToast(ResourceIds.lib_active_setting_permission_open_tip)
        }}

    /**
     * Copies the accept-recommend value from SettingManager into the switch, if the layout has
     * one.
     */
    fun refreshRecommendSwitch() {
        findViewById<Switch>(ViewIds.recommend_switch)?.isChecked =
            SettingManager.SettingManagerHolder.instance.getAcceptRecommend()
    }
}
