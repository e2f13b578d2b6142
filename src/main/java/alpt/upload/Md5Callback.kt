/*
 * Receives the result of hashing the upload file. A non-empty string is stored on fileInfo and the
 * chain continues with uploadFileInfo; an empty result or a thrown error ends it with
 * ERROR_FILE_MD5_NETWORK.
 */
package alpt.upload

import alpt.upload.CloudFileUploader.Companion.notifyError
import android.text.TextUtils
import app.base.thread.ErrorSubscriber
import app.log.LogFacade
import com.selmetix.midavex.live.alpt.api.data.ALPTCloudUserInfo
import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo

class Md5Callback(
    private val fileInfo: ALPTFileUploadInfo,
    private val uploader: CloudFileUploader,
    private val userInfo: ALPTCloudUserInfo
) : ErrorSubscriber<Any>() {
    override fun onError(t: Throwable) {
        super.onError(t)
        notifyError(
                uploader,
                fileInfo,
                ERROR_FILE_MD5_NETWORK,
                "Calculate MD5 error: ${t.message}"
        )
    }

    override fun onNext(t: Any) {
        val md5Value = t as String
        LogFacade.errorWithTag(
            TAG,
            "File MD5 calculated: $md5Value"
        )
        if (!TextUtils.isEmpty(md5Value)) {
            // Because the hash is stored on fileInfo, SliceSizeCallback skips hashing if the same
            // fileInfo goes through upload again.
            fileInfo.md5 = md5Value
            uploader.uploadFileInfo(fileInfo, userInfo)
        } else {
            notifyError(
                    uploader,
                    fileInfo,
                    ERROR_FILE_MD5_NETWORK,
                    "Calculate MD5 failed"
            )
        }
    }
}
