/*
 * Switches the detail page's title bar between the speaker's name and a generic profile title once
 * the list stops scrolling. The name shows when the first visible row is past position 0, or when
 * row 0 has scrolled up by more than the activity's topViewHeightPx. Otherwise the generic title
 * returns. activity.isFollowing records which title is set, so setTitle runs only on a change.
 */
package j.k.h.e.speaker.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.main.feature.live.R
import com.selmetix.lib.pui.TitleBar
import com.selmetix.midavex.live.analyst.detail.FamousSpeakerDetailActivity
import kotlin.math.abs

class TitleScrollListener(val activity: FamousSpeakerDetailActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Layout managers other than LinearLayoutManager end the check here.
            val firstVisibleItemPosition = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
            if (firstVisibleItemPosition > 0) {
                if (!activity.isFollowing) {
                    activity.isFollowing = true
                    val speaker = activity.viewModel.speakerDetail.value

                    speaker?.let {
                        activity.findViewById<TitleBar>(R.id.analyst_detail_bar)?.setTitle(speaker.name)
                    }
                }
            } else {
                // Example: with topViewHeightPx 300, a row-0 top of -320 gives 320 > 300 and shows
                // the name, while -200 keeps the generic title; a missing view counts as 0.
                if (abs(recyclerView.layoutManager?.findViewByPosition(firstVisibleItemPosition)?.top
                        ?: 0) > activity.topViewHeightPx) {
                    if (!activity.isFollowing) {
                        activity.isFollowing = true
                        val speaker = activity.viewModel.speakerDetail.value

                        speaker?.let {
                            activity.findViewById<TitleBar>(R.id.analyst_detail_bar)?.setTitle(speaker.name)
                        }
                    }
                } else {
                    if (activity.isFollowing) {
                        activity.isFollowing = false
                        activity.findViewById<TitleBar>(R.id.analyst_detail_bar)?.setTitle(activity.getString(R.string.string_guest_profile))
                    }
                }
            }
        }
    }
}
