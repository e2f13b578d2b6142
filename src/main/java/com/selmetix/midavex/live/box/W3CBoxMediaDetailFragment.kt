/*
 * Shows a media item's detail page and marks the digest row that matches the current playback
 * time. onViewCreated sets the summary's line height and builds a disclaimer whose colon prefix is
 * bold. It also hands the load state, tags, summary and digest LiveData to observers bound to this
 * fragment, then registers the fragment as a progress listener on the handle. onDestroyView
 * removes that listener, so progress callbacks only arrive while a view exists.
 */
package com.selmetix.midavex.live.box

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.player.core.superplayer.SuperPlayer
import app.kit.live.main.R
import app.live.box.AmtgInfoObserver
import app.live.box.DigestObserver
import app.live.box.FileTagsObserver
import app.live.box.SummaryObserver
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem

class W3CBoxMediaDetailFragment : W3CBoxMediaBaseFragment(), SuperPlayer.RoomListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lib_live_fragment_box_media_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the addListener call in onViewCreated, so the player stops calling onPlayProgress
        // once the view is gone.
        handle?.removeListener(this)
    }

    /**
     * Works in whole seconds, so a row is selected when start <= curTime, and curTime is before
     * its end unless it is the last row. For example, 65 500 ms becomes 65, so a row spanning
     * 60–70 is selected and one spanning 50–65 is not. Rows whose tag is not a LiveDigestItem are
     * skipped, and overlapping spans can select several rows at once.
     */
    override fun onPlayProgress(curTimeMs: Long, totalTimeMs: Long) {
        val container = view?.findViewById<LinearLayout>(R.id.box_file_digest_container) ?: return
        val digestView = container.childCount
        val curTime = (curTimeMs / 1000).toInt()
        for (i in 0 until digestView) {
            val itemView = container.getChildAt(i)
            val digest = itemView.getTag() as? LiveDigestItem ?: continue
            // 最后一项开始后一直保持选中
            val waitSelect = if (digest.timeStartSecond > curTime) {
                false
            } else if (digest.timeEndSecond <= curTime && digestView - 1 != i) {
                false
            } else {
                true
            }
            itemView.isSelected = waitSelect
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 调整摘要行间距
        view.findViewById<TextView>(R.id.box_file_summary)?.also {
            TextViewCompat.setLineHeight(it, SizeUtils.dp2px(26f))
        }
        // 免责声明
        val colonToken = view.context.getString(R.string.lib_live_disclaimer_with_colon)
        val disclaimerToken = view.context.getString(R.string.lib_live_box_file_disclaimer)
        val ssb = SpannableString(colonToken + disclaimerToken)
        // Only the colon prefix is bold, because the span covers 0 up to the prefix length and the
        // disclaimer text follows unstyled.
        ssb.setSpan(StyleSpan(Typeface.BOLD), 0, colonToken.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.findViewById<TextView>(R.id.box_file_disclaimer)?.also {
            it.text = ssb
        }

        viewModel.loadState.observe(viewLifecycleOwner, AmtgInfoObserver(this))
        // 文件标签
        viewModel.tags.observe(viewLifecycleOwner, FileTagsObserver(this))
        // 文件摘要
        viewModel.summary.observe(viewLifecycleOwner, SummaryObserver(this))
        // 文件精编摘要
        viewModel.digest.observe(viewLifecycleOwner, DigestObserver(this))
        // 进度监听
        handle?.addListener(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
