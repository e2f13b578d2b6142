/*
 * Maps a double tap on the landscape document view to play/pause and reports whether the tap was
 * handled.
 */
package app.live.document

import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment
import com.selmetix.midavex.live.document.widget.DocumentLandscapeViewGroup

class LandscapeDoubleTapListener(
    private val fragment: LiveDocumentLandscapeFragment,
): DocumentLandscapeViewGroup.DoubleTapListener {
    override fun onDoubleTap(): Boolean {
        // With no player view the tap counts as not handled.
        return fragment.handleProvider.getPlayerView()?.togglePlayPause() ?: false
    }
}
