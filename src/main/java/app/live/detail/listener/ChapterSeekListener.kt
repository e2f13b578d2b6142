/*
 * Relays chapter changes from the seek bar to the fragment's player view as its current indicator
 * text.
 */
package app.live.detail.listener

import com.selmetix.midavex.live.detail.ui.LivePlayerFragment
import com.selmetix.midavex.live.room.ui.LiveChapterSeekBar
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem

class ChapterSeekListener(val fragment: LivePlayerFragment) : LiveChapterSeekBar.ChapterChangeCallback {

    override fun onChapterChanged(item: LiveDigestItem?) {
        // A null item or subtitle clears the indicator to an empty string, and nothing happens
        // while playerView is null.
        fragment.playerView?.setCurrentIndicatorContent(item?.subTitle?:"")
    }

}
