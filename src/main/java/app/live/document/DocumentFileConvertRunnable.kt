/*
 * When run, displays a file on the landscape document fragment, but only if the document case
 * still holds a file with that id.
 */
package app.live.document

import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile

class DocumentFileConvertRunnable(
    private val fragment: Any,
    private val file: LiveCurrentFile
): Runnable {
    override fun run() {
        // The fragment is typed Any but must be a LiveDocumentLandscapeFragment, or this cast
        // throws ClassCastException.
        val document = (fragment as LiveDocumentLandscapeFragment).documentCase
        if (document != null) {
            val confirmedFile = document.getFile(file.fileId)
            if (confirmedFile != null) {
                // Both the looked-up file and the incoming one are passed on.
                fragment.displayFile(confirmedFile, file)
            }
        }
    }
}
