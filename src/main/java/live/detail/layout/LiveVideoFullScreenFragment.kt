/*
 * Resizes this video fragment's root view and its inner video container when switching into or out
 * of full screen. In full screen the container gets the largest 16:9 box that fits the screen,
 * pinned to the parent's bottom; otherwise it fills the width and takes its height from a 16:9
 * ratio.
 */
package live.detail.layout

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.nav.IdRes2
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment
import com.selmetix.midavex.live.detail.ui.video.LiveVideoFragment

/**
 * Player frame that adjusts its size for fullscreen mode.
 *
 * Overrides [onMicChanged] of [LiveVideoFragment] to resize
 * the player view when entering/leaving fullscreen mode.
 */
class LiveVideoFullScreenFragment : LiveVideoFragment() {

    override fun onMicChanged(isFullScreen: Boolean) {
        // Adjust the outer view size (screen height in fullscreen, wrap content otherwise)
        getView()?.let { view ->
            view.layoutParams?.let { lp ->
                if (isFullScreen) {
                    lp.height = UITools.getScreenSize(activity).height
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {

                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

                }
                // Reassigning the params makes the view apply the changed size.
                getView()?.layoutParams = lp
            }
        }

        // Adjust the video container layout params for fullscreen/defined size
        getView()?.findViewById<ConstraintLayout>(IdRes2.video_main_layout)?.let { container ->
            (container.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                if (isFullScreen) {
                    val screenSize = UITools.getScreenSize(activity)

                    // This uses integer math. Landscape 2400x1080: 2400*9/16 = 1350 > 1080, so the
                    // height is 1080 and the width 1920. Portrait 1080x2400: 607 is not above
                    // 2400, so the width is 1080 and the height 607.
                    if (screenSize.width * 9 / 16 > screenSize.height) {
                        params.height = screenSize.height
                        params.width = screenSize.height * 16 / 9
                    } else {
                        params.width = screenSize.width
                        params.height = screenSize.width * 9 / 16
                    }

                    params.dimensionRatio = ""
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    // A height of 0 means match-constraint, so the 16:9 ratio derives the height
                    // from the full width.
                    params.height = 0
                    params.dimensionRatio = "16:9"
                }
                getView()?.findViewById<ConstraintLayout>(IdRes2.video_main_layout)?.layoutParams = params

            }
        }

        val playerFragment = childFragmentManager.findFragmentById(IdRes2.player_frame)
        if (playerFragment is LivePlayerFragment) {

        }
    }
}
