package live.pip.action

import androidx.lifecycle.Lifecycle
import app.dispatch.NavigatorProvider
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.midavex.live.pip.LiveRoomPipActivity

/**
 * Runs a moment after the window left picture-in-picture. Still started means it was expanded, not
 * closed: the room is opened again for the live, which starts its own player.
 */
class PipCloseTask(private val activity: LiveRoomPipActivity) : Runnable {
    override fun run() {
        activity.playerView?.let { W3CPlayerView.resetPlayerView(it) }
        activity.finish()
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            NavigatorProvider.InstanceHolder.instance.peerNavigator
                .openLiveDetailWithSource(activity.applicationContext, activity.liveId, "pip")
        }
    }
}
