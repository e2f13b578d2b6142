/*
 * Receives a converted-file list report, ignores the list itself, and asks the presenter to
 * reapply share state for the file captured at construction.
 */
package app.chat.imageupload

import app.callback.Reporter
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile

internal class DocumentRefreshCallback(
    private val presenter: DocumentCaseImpl,
    private val file: LiveCurrentFile
) : Reporter<LiveConvertedFile> {
    override fun onList(list: List<LiveConvertedFile>) {
        presenter.applyShareState(file)
    }
}
