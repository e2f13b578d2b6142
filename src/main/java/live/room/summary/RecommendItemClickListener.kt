/*
 * Handles a tap on a recommended live in the summary's grid: it reports the click, then asks the
 * room view model to join the tapped live.
 */
package live.room.summary

import android.view.View

import app.cache.ActionReporter

import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.midavex.live.detail.ui.LiveInfoDetailRecommendGridAdapter
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment

class RecommendItemClickListener(
    private val summaryFragment: LiveSummaryFragment
) : LiveInfoDetailRecommendGridAdapter.OnItemClickListener {

    override fun onItemClick(live: LiveDataBean, view: View, position: Int) {
        // Rank is 1-based, so position 0 is sent as "1". LiveId is an empty string when room info
        // is not loaded.
        ActionReporter.reportAction(
            "922603190502",
            mapOf(
                Pair("Page", "路演详情页"),
                Pair("RelationId", live.liveId.toString()),
                Pair("Rank", (position + 1).toString()),
                Pair(
                    "LiveId",
                    (summaryFragment.roomViewModel.roomInfo.value?.rtcRoomId)?.toString()
                        ?: ""
                )
            )
        )
        summaryFragment.roomViewModel.joinLive(live.liveId, summaryFragment)
    }
}
