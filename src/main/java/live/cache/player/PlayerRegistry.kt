/*
 * Singleton map of player views keyed by integer, shared across the whole process.
 */
package live.cache.player

import com.selmetix.lib.player.W3CPlayerView

/**
 * 缓存播放实例。
 */
object PlayerRegistry {
    @JvmField
    val players: HashMap<Int, W3CPlayerView?> = HashMap()
}
