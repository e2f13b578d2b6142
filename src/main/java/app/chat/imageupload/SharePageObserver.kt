/*
 * Handles the server reply to sharing one page. On code 0 it marks that page, makes the file
 * current, sets document sharing in the live status and refreshes the document flags before
 * notifying callbacks. Otherwise the reply message is toasted.
 */
package app.chat.imageupload

import app.base.thread.ErrorSubscriber
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile
import com.selmetix.midavex.live.room.api.data.LiveFilePage
import com.selmetix.midavex.live.room.api.data.LiveStatus
import rtc.api.netservice.SimpleResponse

/**
 * 讲师共享文档页的处理.
 * [line]: 被共享文档的 fileId。
 */
internal class SharePageObserver(
    private val page: LiveFilePage,
    private val presenter: DocumentCaseImpl,
    private val file: LiveCurrentFile,
    private val line: Int,
    private val document: LiveConvertedFile
) : ErrorSubscriber<SimpleResponse>() {

    override fun onNext(simpleResponse: SimpleResponse) {
        if (simpleResponse.code == 0) {
            // 更新当前共享页的共享状态
            page.isSharing = true
            // 更新全局共享状态
            presenter.currentFile = file
            val status: LiveStatus = presenter.handle.getLiveStatus()
            status.setDocumentSharing(true)
            presenter.handle.setLiveStatus(status)

            // 更新共享文档列表的信息
            for (document in presenter.documents) {
                document.isSharing = document.fileId == line
            }
            for (callback in presenter.callbacks) {
                callback.onPageChanged(document, presenter.currentFile)
                callback.onFilesLoaded(presenter.documents)
            }
        } else {
            PUIToast.showShortToast(simpleResponse.msg)
        }
    }
}
