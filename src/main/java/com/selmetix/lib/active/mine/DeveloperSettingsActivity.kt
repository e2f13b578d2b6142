/*
 * A developer settings screen with four switches, each backed by a boolean in EncryptedPrefs, and
 * a row that opens a test entry. For each switch, onCreate first attaches a shared listener
 * instance and then loads the stored value. The value is looked up under the encrypted form of the
 * key name and is false when absent. This class only reads those values and never writes them.
 */
package com.selmetix.lib.active.mine

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.Switch
import app.mine.CloseWindowSecureListener
import app.mine.DeveloperTestEntryListener
import app.mine.IgnoreSslErrorListener
import app.mine.MeetingDebugListener
import app.mine.W3cQrSupportListener
import app.res.common.LayoutIds
import app.res.common.ViewIds
import app.calendar.EncryptedPrefs
import app.common.CommonUtils
import com.selmetix.lib.common.base.MidavexSimpleActivity

class DeveloperSettingsActivity : MidavexSimpleActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setStatusBarColor(this, -1)
        CommonUtils.setStatusBarLightMode(this, true)
        setContentView(LayoutIds.lib_active_activity_developer_setting)
        // The listener is attached before isChecked is assigned, so it also runs here whenever the
        // stored value differs from the switch's layout state.
        findViewById<Switch>(ViewIds.no_ssl_switch)?.apply {
            setOnCheckedChangeListener(IgnoreSslErrorListener.instance)
            val prefs = EncryptedPrefs.InstanceHolder.instance
            // A missing key reads as false, which leaves the switch unchecked.
            isChecked = prefs.prefs.getBoolean(prefs.encrypt("w3c_ignore_ssl_error"), false)
        }
        findViewById<Switch>(ViewIds.window_secure_close_switch)?.apply {
            setOnCheckedChangeListener(CloseWindowSecureListener.instance)
            val prefs = EncryptedPrefs.InstanceHolder.instance
            isChecked = prefs.prefs.getBoolean(prefs.encrypt("w3c_close_window_secure"), false)
        }
        findViewById<Switch>(ViewIds.meeting_debug_switch)?.apply {
            setOnCheckedChangeListener(MeetingDebugListener.instance)
            val prefs = EncryptedPrefs.InstanceHolder.instance
            isChecked = prefs.prefs.getBoolean(prefs.encrypt("w3c_meeting_debug"), false)
        }
        findViewById<Switch>(ViewIds.qr_scan_open_support)?.apply {
            setOnCheckedChangeListener(W3cQrSupportListener.instance)
            val prefs = EncryptedPrefs.InstanceHolder.instance
            isChecked = prefs.prefs.getBoolean(prefs.encrypt("w3c_qr_support_open"), false)
        }
        findViewById<RelativeLayout>(ViewIds.meeting_speed_test)?.setOnClickListener(DeveloperTestEntryListener(this))
    }

}
