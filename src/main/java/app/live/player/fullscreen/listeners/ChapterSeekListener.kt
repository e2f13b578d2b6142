package app.live.player.fullscreen.listeners

import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment
import com.selmetix.midavex.live.room.ui.LiveChapterSeekBar
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem

/**
 * Handles chapter seek bar change callbacks in full screen mode.
 * Updates the player view's current indicator content with the chapter's subtitle.
 */
class ChapterSeekListener(
    val fragment: LivePlayerFullScreenFragment,
) : LiveChapterSeekBar.ChapterChangeCallback {

    /**
     * A null item or a null subtitle both pass an empty string, so the indicator is cleared rather
     * than keeping the previous chapter's text.
     */
    override fun onChapterChanged(item: LiveDigestItem?) {
        fragment.playerView?.setCurrentIndicatorContent(item?.subTitle ?: "")
    }
}
