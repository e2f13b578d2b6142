/*
 * A single shared map from Int keys to W3CPlayerView instances.
 */
package live.pip.action

import com.selmetix.lib.player.W3CPlayerView
import java.util.HashMap

object PlayerCache {
    
    val playerViews = HashMap<Int, W3CPlayerView>()
}
