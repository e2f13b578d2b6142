/*
 * Switches the fragment's root view and its inner video_main_layout between a full-screen size and
 * the normal inline size. Each call resizes the root first, then the inner layout. In full screen
 * the inner layout gets the largest 16:9 box that fits the screen, in place of a width-driven
 * ratio.
 */
package com.selmetix.midavex.live.detail.hd

import androidx.constraintlayout.widget.ConstraintLayout
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment
import com.selmetix.midavex.live.detail.ui.video.LiveVideoFragment
import com.selmetix.midavex.livemodule.R

/**
 * <b>@description</b><br>
 * 直播详情大图，继承自小图
 */
class LiveVideoHDFragment: LiveVideoFragment() {


    override fun setFullScreen(isFullScreen: Boolean) {
        view?.run {
            layoutParams?.run {
                if (isFullScreen) {
                    val screen = UITools.getScreenSize(activity)
                    height = screen.height
                    width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                } else {
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
                // Assigning the edited params back is what makes the view lay itself out again;
                // changing their fields alone does not.
                layoutParams = this
            }
        }

        view?.findViewById<ConstraintLayout>(R.id.video_main_layout)?.let { layout ->
            (layout.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                if (isFullScreen) {
                    // 计算宽度，去 16:9 的大图
                    val screen = UITools.getScreenSize(activity)
                    // Integer math. A 2400x1080 screen gives 1350 > 1080, so height 1080 and width
                    // 1920. A 1080x2400 screen gives 607, so width 1080 and height 607.
                    if (screen.width * 9 / 16 > screen.height) {
                        height = screen.height
                        width = screen.height * 16 / 9
                    } else {
                        width = screen.width
                        height = screen.width * 9 / 16
                    }

                    // The ratio is cleared so the explicit sizes apply, and the bottom is pinned
                    // to the parent. The else branch undoes both and lets the 16:9 ratio derive
                    // the height from the full width.
                    dimensionRatio = ""
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

                } else {
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    dimensionRatio = "16:9"
                }

                view?.findViewById<ConstraintLayout>(R.id.video_main_layout)?.layoutParams = this
            }
        }

        val fragment = childFragmentManager.findFragmentById(R.id.player_frame)
        when(fragment) {
            is LivePlayerFragment -> {}
        }
    }
}
