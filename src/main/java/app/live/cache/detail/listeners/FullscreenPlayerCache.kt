/*
 * Process-wide singleton holding player views keyed by an integer, plus one untyped cached value.
 */
package app.live.cache.detail.listeners

import com.selmetix.lib.player.W3CPlayerView

/**
 * 全局保存的播放实例。
 */
object FullscreenPlayerCache {
    /**
     * 播放实例缓存。
     */
    @JvmField
    val players = mutableMapOf<Int, W3CPlayerView?>()
    var cachedValue: Any? = null
}
