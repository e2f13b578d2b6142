/*
 * Takes the server's reply to a stop-share message. When the code is 0, it clears the shared
 * document's flags, the presenter's current file and the room's sharing status, then notifies the
 * listeners. Any other code shows the server's message.
 */
package app.chat.imageupload

import app.base.thread.ErrorSubscriber
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import rtc.api.netservice.SimpleResponse

class StopShareSubscriber(
    private val shared: LiveConvertedFile,
    private val presenter: DocumentCaseImpl,
    private val fileId: Int
) :
    ErrorSubscriber<SimpleResponse>() {
    override fun onNext(response: SimpleResponse) {
        if (response.code == 0) {
            shared.isSharing = false
            presenter.currentFile = null
            presenter.handle.updateStatus(presenter.handle.liveStatus.apply { isDocumentSharing = false })
            shared.convertedFiles.forEach { it.isSharing = false }
            // Each listener gets the stopped file's id and then the full list.
            presenter.callbacks.forEach {
                it.onPageSelected(fileId)
                it.onFilesLoaded(presenter.documents)
            }
        } else {
            PUIToast.showShortToast(response.msg)
        }
    }
}
