/*
 * Marks the subtitle line for a given playback time. It finds the latest item at that time in the
 * pending subtitle, checks that row in the list and, when auto scrolling is on and search is
 * closed, scrolls it near the middle of the view. The fragment is stored as Any and cast to
 * LiveAISubtitleFragment only when the task runs.
 */
package live.room.subtitle.listener

import android.view.View
import android.widget.ListView
import app.core.feature.live.R
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.player.subtitle.SubtitleParser
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment

// 字幕高亮任务：按给定时间查找命中的 SubtitleItem，然后让 LiveAISubtitleFragment 高亮对应行并按需滚动
class SubtitleHighlightTask(fragment: Any, timestamp: Long, instant: Boolean) : Runnable {

    private val subtitleFragmentRef: Any
    private val that:Long
    private val instant: Boolean

    init {
        this.subtitleFragmentRef = fragment
        this.that = timestamp
        this.instant = instant
    }

    override fun run() {
        val subtitleFragment = subtitleFragmentRef as LiveAISubtitleFragment
        val pending:SubtitleInfo? = subtitleFragment.aiSubtitleViewModel.pendingSubtitle.value
        // Each early return leaves the list untouched: no pending subtitle, no item at this time,
        // or no list view.
        if (pending == null) return

        val subtitleItem = SubtitleParser.findLatest(
            that,
            pending
        )
        if (subtitleItem == null) return

        val rootView:View? = subtitleFragment.view
        val subtitleLV = rootView?.findViewById(R.id.subtitle_content) as ListView?
        if (subtitleLV == null) return

        val lastCheckedItemIndex = subtitleLV.checkedItemPosition
        // Skips the refresh when the row is already checked, so repeated ticks within one line
        // neither redraw nor rescroll the list.
        if (lastCheckedItemIndex == subtitleItem.index) return

        subtitleFragment.subtitleAdapter.notifyDataSetChanged()

        //check current item
        subtitleLV.setItemChecked(subtitleItem.index,true)
        var listHeight:Int
        //center the checked item if auto scroll is on and search is closed
        if(subtitleFragment.autoScrolling && !subtitleFragment.isSearchOpen) {
            // Uses the fragment's root view height, not the list's. Example: a 600px view with
            // 22dp equal to 66px gives an offset of 300 - 66 = 234px; the offset is clamped so it
            // never goes below 0.
            listHeight = subtitleFragment.view?.height ?: 0
            if(instant) {
                // instant jumps straight to the row; otherwise the list scrolls smoothly to the
                // same offset.
                subtitleLV.setSelectionFromTop(subtitleItem.index, Math.max(listHeight / 2 - SizeUtils.dp2px(22F), 0))
            }else {
                subtitleLV.smoothScrollToPositionFromTop(subtitleItem.index, Math.max(listHeight / 2 - SizeUtils.dp2px(22F), 0))
            }
        }
    }

}
