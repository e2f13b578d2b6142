/*
 * Handles the user-info response on the first upload. On errorCode 0 it caches the user on the
 * uploader, so later upload calls skip this request, and then calls fetchSliceSize; otherwise the
 * server's code and message go to the listeners.
 */
package alpt.upload

import alpt.upload.CloudFileUploader.Companion.notifyError
import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.live.alpt.api.data.ALPTCloudResponse
import com.selmetix.midavex.live.alpt.api.data.ALPTCloudUserInfo
import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo

class UserInfoCallback(private val uploader: CloudFileUploader, private val fileInfo: ALPTFileUploadInfo) : ErrorSubscriber<Any>() {
    override fun onError(e: Throwable) {
        // A failed request leaves userInfo null, so the next upload asks for it again.
        super.onError(e)
        notifyError(
                uploader,
                fileInfo,
                ERROR_GET_USER_INFO_NETWORK,
                "Get Cloud UserInfo Fail"
        )
    }

    override fun onNext(t: Any) {
        val responseWrapper = t as ALPTCloudResponse<*>
        if (responseWrapper.errorCode == 0) {
            // data is cast without a null check, so it must be present whenever errorCode is 0.
            val user = responseWrapper.data as ALPTCloudUserInfo
            uploader.userInfo = user
            uploader.fetchSliceSize(fileInfo, user)
        } else {
            val errorMessage = responseWrapper.errorMessage
            notifyError(uploader, fileInfo, responseWrapper.errorCode, errorMessage)
        }
    }
}
