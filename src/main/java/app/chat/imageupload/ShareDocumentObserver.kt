/*
 * Handles the server reply to sharing a whole document. On code 0 it records the file as current,
 * flags document sharing in the live status, marks the pages and notifies every presenter
 * callback. Any other code shows the reply message as a toast.
 */
package app.chat.imageupload

import app.base.thread.ErrorSubscriber
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile
import com.selmetix.midavex.live.room.api.data.LiveStatus
import rtc.api.netservice.SimpleResponse

/**
 * 讲师共享文档的处理
 */
internal class ShareDocumentObserver(
    private val presenter: DocumentCaseImpl,
    private val file: LiveCurrentFile,
    private val document: LiveConvertedFile
) : ErrorSubscriber<SimpleResponse>() {

    override fun onNext(simpleResponse: SimpleResponse) {
        if (simpleResponse.code == 0) {
            presenter.currentFile = file
            val status: LiveStatus = presenter.handle.getLiveStatus()
            status.setDocumentSharing(true)
            presenter.handle.setLiveStatus(status)
            // 更新当前的页共享状态
            for (page in document.convertedFiles) {
                // Only the page whose objectId matches the current file's pageObjId becomes true;
                // for example, pages a, b, c with pageObjId b leave a and c false.
                val isSharing = presenter.handle.getLiveStatus().isDocumentSharing()
                        && presenter.currentFile?.pageObjId == page.objectId
                page.isSharing = isSharing
            }
            for (callback in presenter.callbacks) {
                callback.onFileChanged(document, presenter.currentFile)
            }
        } else {
            PUIToast.showShortToast(simpleResponse.msg)
        }
    }
}
