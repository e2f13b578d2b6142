/*
 * Reads a content path and an optional extras bundle from its own arguments, picks the matching
 * child panel, and swaps it into the container that the sheet base class passes in. Unknown or
 * missing paths fall back to the empty panel.
 */
package live.content

import androidx.fragment.app.Fragment
import app.live.control.bottom.LiveControlBottomFragment
import app.live.listener.LiveCommentFragment
import com.selmetix.midavex.live.chartform.AiLiveChartFormFragment
import com.selmetix.midavex.live.detail.content.caption.LiveRealtimeCaptionFragment
import com.selmetix.midavex.live.detail.hybrid.LiveContentSheetFragment
import com.selmetix.midavex.live.room.ui.bottom.ai.LiveAiSummaryFragment
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment

/**
 * Lightweight router that maps a content path to a concrete child fragment
 * and places it in the content container.
 */
class ContentRouterFragment : LiveContentSheetFragment() {

    override fun bindContentContainer(containerId: Int) {
        // A missing or null path becomes empty and so takes the fallback branch below.
        val path = arguments?.getString("content_path", "") ?: ""
        val sharedArgs = arguments?.getBundle("content_extras")

        val child: Fragment = when (path) {
            "comment" -> LiveCommentFragment()
            "control" -> LiveControlBottomFragment()
            "AISubTitles" -> LiveAISubtitleFragment()
            "aiRealtimeSubtitle" -> LiveRealtimeCaptionFragment()
            "ai_summary" -> LiveAiSummaryFragment()
            "swift_data" -> AiLiveChartFormFragment()
            else -> EmptyContentFragment()
        }

        // The child gets null arguments when no "content_extras" bundle was given; replace, with
        // the path as tag, drops whatever child the container held before.
        child.arguments = sharedArgs
        childFragmentManager.beginTransaction()
            .replace(containerId, child, path)
            .commit()
    }
}
