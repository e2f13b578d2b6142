/*
 * Shows a small centered window over a dimmed background telling the user their session expired,
 * adding a numeric code to the message when one is given. The code comes from the "error_code"
 * intent extra. The logout view's clicks go to a SessionExpireConfirmListener that holds this
 * activity, and Back is ignored.
 */
package com.selmetix.lib.active.session

import midavex.api.RoomUtils

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.selmetix.lib.active.R
import com.selmetix.lib.common.base.MidavexSimpleActivity
import app.session.expire.SessionExpireConfirmListener

class SessionExpireTipActivity : MidavexSimpleActivity() {

    companion object {
        const val defaultErrorCode = 0
    }

    /**
     * Read once, on first use; a missing intent or extra gives 0.
     */
    val errorCode: Int by lazy {
        intent?.getIntExtra("error_code", defaultErrorCode) ?: defaultErrorCode
    }

    var needWrapHeight = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.lib_active_activity_session_expire)

        // Runs after setContentView; the attributes object is assigned back to the window so the
        // dim flag and 0.5 dim amount take effect.
        window?.apply {
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
            attributes.apply {
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                dimAmount = 0.5f
            }.also {
                attributes = it
            }
        }

        // Only positive codes are shown, e.g. 401 is formatted into the with-code string, while 0
        // or a negative value gives the plain message.
        if (errorCode > 0) {
            RoomUtils.isDebugMode()
            findViewById<TextView?>(R.id.tip)?.text = getString(R.string.lib_w3c_network_gateway_error_session__app_with_code, errorCode)
        } else {
            RoomUtils.isDebugMode()
            findViewById<TextView?>(R.id.tip)?.setText(R.string.lib_w3c_network_gateway_error_session_app)
        }

        findViewById<TextView?>(R.id.logout)?.setOnClickListener(SessionExpireConfirmListener(this))
    }

    override fun onResume() {
        super.onResume()

        // The height is set to WRAP_CONTENT on the first resume only; the flag stops later resumes
        // from doing it again.
        if (needWrapHeight) {
            needWrapHeight = false
            window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * The empty body does not call super, so Back does not close this window.
     */
    override fun onBackPressed() {

    }
}
