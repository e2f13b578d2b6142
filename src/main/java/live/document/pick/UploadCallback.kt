/*
 * Relays a FilePicker upload result to its callback. On success it shows a toast, clears the
 * uploading flag and passes on the converted file. On error it shows a toast with the failure text
 * and message, clears the flag and forwards the error. Both do nothing when callback is null.
 */
package live.document.pick

import app.callback.Reporter
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import live.R

class UploadCallback(val file: FilePicker) : Reporter<LiveConvertedFile> {
    override fun call(data: LiveConvertedFile) {
        val s = data as LiveConvertedFile
        if (file.callback != null) {
            PUIToast.showShortToast(file.activity.getString(R.string.rtc_upload_su))
            file.callback?.setUploading(false)
            file.callback?.onUploadSuccess(s)
        }

    }

    override fun error(err: String) {
        if (file.callback == null) {
            return
        }
        PUIToast.showShortToast(
            file.activity.getString(R.string.rtc_upload_fa) + ":" + err
        )
        file.callback?.setUploading(false)
        file.callback?.onError(err)
    }
}
