/*
 * Handles the audio permission result for ALPTRecordActivity: only a grant starts the activity's
 * recorder, while denial and cancellation are logged and recording does not begin.
 */
package app.live.alpt.listeners

import app.log.LogFacade
import app.permission.PermissionRequester
import com.selmetix.midavex.live.alpt.ALPTRecordActivity

class RecordPermissionListener(private val activity: ALPTRecordActivity) : PermissionRequester.ResultCallback {

    override fun onGranted() {
        activity.recorder.startRecording()
    }

    override fun onDenied(permission: String?) {
        LogFacade.warnWithTag("ALPTRecordActivity", "User deny auth record permission")
    }

    override fun onCancelled() {
        LogFacade.warnWithTag(
            "ALPTRecordActivity",
            "User deny auth record permission and never ask again",
        )
    }
}
