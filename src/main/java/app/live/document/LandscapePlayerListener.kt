/*
 * Speeds up playback while a long press is held on the landscape document view and restores the
 * speed when the press ends.
 */
package app.live.document

import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment
import com.selmetix.midavex.live.document.widget.DocumentLandscapeViewGroup

class LandscapePlayerListener(
    private val fragment: LiveDocumentLandscapeFragment,
): DocumentLandscapeViewGroup.LongPressListener {
    override fun onLongPressEnd() {
        // Both calls are skipped when there is no player view.
        fragment.handleProvider.getPlayerView()?.restoreSpeed()
    }

    override fun onLongPressStart() {
        fragment.handleProvider.getPlayerView()?.boostSpeed()
    }
}
