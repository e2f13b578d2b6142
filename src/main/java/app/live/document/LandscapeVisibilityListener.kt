/*
 * Turns off auto-follow when the user scrolls the landscape document by hand, but only while it
 * shows the file currently presented.
 */
package app.live.document

import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment
import com.selmetix.midavex.live.document.widget.DocumentLandscapeViewGroup

class LandscapeVisibilityListener(
    private val fragment: LiveDocumentLandscapeFragment,
): DocumentLandscapeViewGroup.UserScrollListener {
    override fun onUserScroll() {
        // fileId is the file this fragment shows and currentFile is the presented one. A null
        // current file never matches, so following stays unchanged.
        val fileId = fragment.fileId
        val currentFileId = fragment.documentCase?.currentFile?.fileId
        // A manual scroll on the shared file stops following it
        if (currentFileId != null && fileId == currentFileId) {
            fragment.documentViewModel.setAutoFollow(false)
        }
    }
}
