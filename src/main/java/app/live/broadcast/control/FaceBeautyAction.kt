/*
 * Handles bottom-control callbacks for the broadcast play fragment: it shows the beauty panel and
 * toggles full screen through the fragment's own helpers, posting a full-screen event on the
 * default message channel.
 */
package app.live.broadcast.control

import android.view.View
import android.widget.RelativeLayout
import app.live.nav.IdRes2
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment

internal class FaceBeautyAction(private val fragment: LiveBroadcastPlayFragment) :
    BottomControlCallback {
    override fun openBeauty() {
        fragment.updateBeautyPanelMargins()
        fragment.view?.findViewById<RelativeLayout>(IdRes2.ll_beauty_face_controller)?.visibility =
            View.VISIBLE
        fragment.restartBeautyHideTimer()
    }

    override fun enterFullScreen() {
        // With audio enabled this only turns audio off; the full-screen flag flips and the layout
        // refreshes only when audio is not enabled.
        if (fragment.handle?.isAudioEnabled == true) {
            fragment.handle?.setAudio(false)
        } else {
            fragment.isFullscreen = !fragment.isFullscreen
            MessageChannel.getDefault().post(BroadcastMaxModeEvent(fragment.isFullscreen))
            fragment.refreshVideoLayout()
        }
    }
}
