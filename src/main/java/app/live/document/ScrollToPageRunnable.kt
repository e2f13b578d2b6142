/*
 * Scrolls the owner's document list to the current page of a file, placing that page at the top
 * with no offset.
 */
package app.live.document

import androidx.recyclerview.widget.LinearLayoutManager
import app.live.nav.IdRes2
import com.selmetix.lib.pui.widget.ZoomRecyclerView
import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile

internal class ScrollToPageRunnable(
    private val owner: Any,
    private val file: LiveCurrentFile
) : Runnable {
    override fun run() {
        // The owner must be a LiveDocumentDisplayFragment because the hard cast fails for anything
        // else; if the view or the list is missing, nothing happens.
        val view = (owner as LiveDocumentDisplayFragment).view
        val verticalRecycler = view?.findViewById<ZoomRecyclerView>(IdRes2.recyclerView)
        if (verticalRecycler != null) {
            val lm = verticalRecycler.layoutManager as? LinearLayoutManager
            lm?.scrollToPositionWithOffset(file.currentPage, 0)
        }
    }
}
