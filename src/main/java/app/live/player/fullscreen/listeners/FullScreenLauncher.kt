package app.live.player.fullscreen.listeners

import android.app.Activity
import android.content.Intent
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.midavex.live.detail.fullscreen.LiveFullScreenActivity

/**
 * Utility to launch the live full screen Activity from the embedded fragment mode.
 */
object FullScreenLauncher {

    const val REQ_FULL_SCREEN: Int = 8262

    val instance: FullScreenLauncher? = null
    /**
     * Views are cached by key in insertion order. A later launch with the same key replaces the
     * earlier view.
     */
    val playerViews: MutableMap<String, W3CPlayerView> = LinkedHashMap()
    var fullScreenOpened: Boolean = false
    @JvmField var pending: Any? = null

    /**
     * Launch the full screen Activity.
     *
     * @param activity The hosting activity
     * @param streamInfo Live stream info
     * @param sessionId The live video view key for reuse
     * @param view The current player view to cache for reuse
     */
    @JvmStatic
    fun launch(
        activity: Activity,
        sessionId: String,
        view: W3CPlayerView?,
        streamInfo: StreamInfo,
    ) {
        // Cache the player view under its key for reuse in full screen Activity
        if (view != null) {
            playerViews[sessionId] = view
        }

        // Build intent with all required extras
        val intent = Intent(activity, LiveFullScreenActivity::class.java).apply {
            putExtra("liveId", streamInfo.status)
            putExtra("live_poster", streamInfo.title)
            putExtra("live_title", streamInfo.cover)
            putExtra("player_type", streamInfo.url)
            putExtra("fileId", streamInfo.width)
            putExtra("page", streamInfo.height)
            putExtra("liveVideoViewKey", sessionId)
        }

        // The result comes back to the host's onActivityResult under REQ_FULL_SCREEN.
        activity.startActivityForResult(intent, REQ_FULL_SCREEN)
        // Zero for both animations turns off the enter and exit transition. It has to follow the
        // start call directly to take effect.
        activity.overridePendingTransition(0, 0)

        // Set only after the launch call has returned. Nothing in this object resets it.
        fullScreenOpened = true
    }
}
