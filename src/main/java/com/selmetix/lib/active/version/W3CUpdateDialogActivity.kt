/*
 * Shows an update prompt built from intent extras: a download URL, a force flag and optional
 * update text. A forced update hides the two-button area, shows a single button handled by
 * MarketClickListener, and ignores Back. Otherwise the left and right buttons go to
 * CloseClickListener and UpdateClickListener, and each listener holds this activity.
 */
package com.selmetix.lib.active.version

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.selmetix.lib.active.R
import com.selmetix.lib.common.base.MidavexSimpleActivity
import app.update.dialog.CloseClickListener
import app.update.dialog.MarketClickListener
import app.update.dialog.UpdateClickListener

class W3CUpdateDialogActivity : MidavexSimpleActivity() {

    companion object {

        const val defaultValue = 0
    }

    val downloadUrl: String? by lazy {
        intent?.getStringExtra("downloadUrl")
    }

    /**
     * A missing intent or extra both count as a non-forced update.
     */
    val forceUpdate: Boolean by lazy {
        intent?.getBooleanExtra("isForce", false) ?: false
    }

    val updateTip: String? by lazy {
        intent?.getStringExtra("updateContent")
    }

    override fun onBackPressed() {
        // When the update is forced, Back is swallowed, so this screen cannot be left that way.
        if (!forceUpdate) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.lib_active_activity_update)

        // All three buttons get listeners below in either case; only the visibility set here
        // decides which of them the user can reach.
        if (forceUpdate) {
            findViewById<RelativeLayout?>(R.id.btn_area)?.visibility = View.GONE
            findViewById<TextView?>(R.id.single_btn_text)?.visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout?>(R.id.btn_area)?.visibility = View.VISIBLE
            findViewById<TextView?>(R.id.single_btn_text)?.visibility = View.GONE
        }

        findViewById<TextView?>(R.id.left_btn_text)?.setOnClickListener(CloseClickListener(this))
        findViewById<TextView?>(R.id.right_btn_text)?.setOnClickListener(UpdateClickListener(this))
        findViewById<TextView?>(R.id.single_btn_text)?.setOnClickListener(MarketClickListener(this))

        // A null or empty text falls back to the built-in update tip string.
        if (updateTip.isNullOrEmpty()) {
            findViewById<TextView?>(R.id.text_area_content)?.setText(R.string.lib_active_update_tip)
        } else {
            findViewById<TextView?>(R.id.text_area_content)?.text = updateTip
        }
    }
}
