/*
 * Turns a confirm/cancel prompt into a real permission request: confirming asks for the audio
 * group and sends the outcome to RecordPermissionListener, cancelling only logs.
 */
package app.live.alpt.listeners

import app.log.LogFacade
import app.permission.PermissionCallback
import app.permission.PermissionGroups
import app.permission.PermissionRequester
import com.selmetix.midavex.live.alpt.ALPTRecordActivity

class RecordPermissionRequester(private val activity: ALPTRecordActivity) : PermissionCallback {

    override fun onConfirm() {
        PermissionRequester.requestPermissions(
            activity, PermissionGroups.AUDIO, RecordPermissionListener(activity), false, ""
        )
    }

    override fun onCancel() {
        LogFacade.warnWithTag("ALPTRecordActivity", "User cancel auth record permission")
    }
}
