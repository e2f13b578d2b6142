/*
 * Holds a process-wide map from string keys to W3CPlayerView instances.
 */
package app.live.pip

import com.selmetix.lib.player.W3CPlayerView

internal object PlayerViewCache {
    @JvmField
    val playerViews = HashMap<String, W3CPlayerView>()
}
