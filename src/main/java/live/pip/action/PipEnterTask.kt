/*
 * Enters picture-in-picture at 16:9 through the activity's shared params builder, with actions for
 * live state and playback.
 */
package live.pip.action

import android.util.Rational
import com.selmetix.midavex.live.pip.LiveRoomPipActivity

/** Enters picture-in-picture at 16:9, with the actions for the player's current state. */
class PipEnterTask(private val activity: LiveRoomPipActivity) : Runnable {
    override fun run() {
        val builder = activity.pictureInPictureParamsBuilder
        builder.setAspectRatio(Rational(16, 9))
        // No player view means not playing.
        val actions = activity.buildRemoteActions(activity.isLive, activity.playerView?.isPlaying == true)
        // When empty, the shared builder keeps any actions set earlier.
        if (actions.isNotEmpty()) {
            builder.setActions(actions)
        }
        activity.enterPictureInPictureMode(builder.build())
    }
}
