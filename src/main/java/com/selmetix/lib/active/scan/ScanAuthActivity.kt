/*
 * Shows a screen with custom status bar styling and one button whose clicks are handled by a
 * ScanAuthReportListener that holds this activity.
 */
package com.selmetix.lib.active.scan

import android.os.Bundle
import android.widget.Button
import app.scan.auth.ScanAuthReportListener
import app.common.CommonUtils
import com.selmetix.lib.active.R
import com.selmetix.lib.common.base.MidavexSimpleActivity

class ScanAuthActivity : MidavexSimpleActivity() {

    companion object {
        const val requestCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar styling is applied before setContentView, so it is in place when the layout
        // first draws.
        CommonUtils.setStatusBarColor(this, -1)
        CommonUtils.setStatusBarLightMode(this, true)

        setContentView(R.layout.activity_scan_auth)

        // The result goes to a non-null Button, so a missing id in activity_scan_auth throws here
        // instead of leaving the button unwired.
        val button: Button = findViewById(R.id.activity_scan_auth_btn)
        button.setOnClickListener(ScanAuthReportListener(this));
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
