/*
 * Handles the server reply to an error report. Only a reply with code 0 updates stored state.
 * Success records the upload time and deletes the stored error record, which turns on the one-day
 * wait in MeetingErrorMonitor. Any other code only logs, so the next reportPendingError can try
 * again.
 */
package app.meeting.errorupload

import android.content.Context
import app.base.thread.ErrorSubscriber
import app.calendar.EncryptedPrefs
import app.log.LogFacade
import rtc.api.netservice.ResponseBody

class UploadResultSubscriber constructor(
    val context: Context
) : ErrorSubscriber<ResponseBody<*>>() {

    override fun onNext(response: ResponseBody<*>) {
        val code = response.code
        if (code == 0) {
            LogFacade.d("MeetingExceptionMonitor", "upload success ------> ${System.currentTimeMillis()}")
            val uploadTimePrefs = EncryptedPrefs.InstanceHolder.instance
            // Written with the encrypted key on the raw editor so the getLong read in
            // reportPendingError finds it.
            uploadTimePrefs.editor
                .putLong(uploadTimePrefs.encrypt("w3c_meeting_error_upload_time"), System.currentTimeMillis())
            uploadTimePrefs.editor.commit()
            val errorInfoPrefs = EncryptedPrefs.InstanceHolder.instance
            errorInfoPrefs.editor
                .remove(errorInfoPrefs.encrypt("w3c_meeting_error_info"))
            errorInfoPrefs.editor.commit()
        } else {
            LogFacade.d("MeetingExceptionMonitor", "upload fail ------> Code: ${code}~~Msg:${response.msg}")
        }
    }
}
