package live.pip.action

import com.selmetix.midavex.live.pip.LiveRoomPipActivity

/** Rebuilds the window's actions after a pause or resume, so the play/pause icon follows the player. */
class PipParamsTask(private val activity: LiveRoomPipActivity) : Runnable {
    override fun run() {
        val builder = activity.pictureInPictureParamsBuilder
        val actions = activity.buildRemoteActions(activity.isLive, activity.playerView?.isPlaying == true)
        if (actions.isNotEmpty()) {
            builder.setActions(actions)
        }
        activity.setPictureInPictureParams(builder.build())
    }
}
