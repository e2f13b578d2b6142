/*
 * Shows the state of four media functions (caption, digest, swift data and smart QA) in a box
 * fragment. After the layout is inflated, each function's status LiveData from the media view
 * model is observed with the view lifecycle owner, so the observers stop when the view is
 * destroyed. Each status TextView also gets a click listener built around this fragment.
 * updateMediaStatus turns one status code into the text, leading icon and text color of a given
 * TextView.
 */
package com.selmetix.midavex.live.box

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.platform.module.live.ResourceDrawable
import app.platform.module.live.ResourceId
import app.platform.module.live.ResourceLayout
import app.platform.module.live.ResourceString
import app.platform.module.live.box.CaptionClickListener
import app.platform.module.live.box.CaptionStatusObserver
import app.platform.module.live.box.DigestClickListener
import app.platform.module.live.box.DigestStatusObserver
import app.platform.module.live.box.SmartQaClickListener
import app.platform.module.live.box.SmartQaStatusObserver
import app.platform.module.live.box.SwiftDataClickListener
import app.platform.module.live.box.SwiftDataStatusObserver

class W3CBoxMediaSummaryFragment : W3CBoxMediaBaseFragment() {

    companion object {
        /**
         * -1|失败，0|挂起，1|进行中，2|完成
         */
        const val defaultStatus = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            ResourceLayout.lib_live_fragment_box_media_summary,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 音视频相关状态监听
        mediaViewModel().captionStatus.observe(this.viewLifecycleOwner, CaptionStatusObserver(this))
        mediaViewModel().digestStatus.observe(this.viewLifecycleOwner, DigestStatusObserver(this))
        mediaViewModel().swiftDataStatus.observe(this.viewLifecycleOwner, SwiftDataStatusObserver(this))
        mediaViewModel().smartQaStatus.observe(this.viewLifecycleOwner, SmartQaStatusObserver(this))

        // The safe calls mean that if the layout lacks one of these ids, that function simply gets
        // no click listener instead of crashing.
        this.view?.findViewById<TextView>(ResourceId.media_ai_caption_status)?.apply {
            setOnClickListener(CaptionClickListener(this@W3CBoxMediaSummaryFragment))
        }
        this.view?.findViewById<TextView>(ResourceId.media_ai_digest_status)?.apply {
            setOnClickListener(DigestClickListener(this@W3CBoxMediaSummaryFragment))
        }
        this.view?.findViewById<TextView>(ResourceId.media_ai_swift_data_status)?.apply {
            setOnClickListener(SwiftDataClickListener(this@W3CBoxMediaSummaryFragment))
        }
        this.view?.findViewById<TextView>(ResourceId.media_ai_smart_qa_status)?.apply {
            setOnClickListener(SmartQaClickListener(this@W3CBoxMediaSummaryFragment))
        }
    }

    /**
     * Codes follow the companion's table: -1 failed, 0 pending, 1 in progress, 2 done. Failed and
     * pending share the same text color and differ only in string and icon. For example, status 1
     * sets the progress string, puts the progress icon on the left and applies its own text color.
     */
    fun updateMediaStatus(view: TextView, status: Int) {
        when (status) {
            -1 -> {
                // 失败
                view.setText(ResourceString.lib_live_box_media_function_fail)
                // Passing 0 for top, right and bottom leaves only a left icon, sized to its
                // intrinsic bounds.
                view.setCompoundDrawablesWithIntrinsicBounds(ResourceDrawable.lib_live_ic_box_media_function_fail, 0, 0, 0)
                view.setTextColor(Color.parseColor("#FF999999"))
            }
            0 -> {
                // 挂起
                view.setText(ResourceString.lib_live_box_media_function_pending)
                view.setCompoundDrawablesWithIntrinsicBounds(ResourceDrawable.lib_live_ic_box_media_function_pending, 0, 0, 0)
                view.setTextColor(Color.parseColor("#FF999999"))
            }
            1 -> {
                // 进行中
                view.setText(ResourceString.lib_live_box_media_function_progress)
                view.setCompoundDrawablesWithIntrinsicBounds(ResourceDrawable.lib_live_ic_box_media_function_progress, 0, 0, 0)
                view.setTextColor(Color.parseColor("#FFF68717"))
            }
            2 -> {
                // 完成
                view.setText(ResourceString.lib_live_box_media_function_ok)
                view.setCompoundDrawablesWithIntrinsicBounds(ResourceDrawable.lib_live_ic_box_media_function_ok, 0, 0, 0)
                view.setTextColor(Color.parseColor("#FF0093AD"))
            }
            else -> {
                // Unknown codes clear the text and remove every compound drawable, but the text
                // color from an earlier status is kept.
                view.text = ""
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }
}
