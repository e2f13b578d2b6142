/*
 * Finishes a request made for one file in the upload list. When the request emits, that file is
 * removed from the fragment's adapter.
 */
package app.live.document

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.live.document.UploadDocumentListFragment
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.network.Ignored

class DocumentUploadSubscriber(
    private val fragment: UploadDocumentListFragment,
    private val file: LiveConvertedFile,
) : ErrorSubscriber<Ignored>() {

    override fun onNext(t: Ignored) {
        // Only onNext removes the row, so a request that never emits leaves it in the list.
        fragment.adapter.remove(file)
    }
}
