package app.live.detail.listener

import app.player.core.superplayer.SuperPlayer
import com.selmetix.lib.player.W3CPlayerView

/**
 * 播放器控制总线，连接播放器对象与 Fragment
 */
interface PlayerCallback : SuperPlayer.RoomListener {
    fun attachPlayer(view: W3CPlayerView)

    fun detachPlayer(view: W3CPlayerView)

    fun seekTo(value: Long)

    fun release()

    fun isLive() : Boolean

    fun pause()

    fun isPlaying(): Boolean

    fun isPlayerReady(): Boolean

    fun reportEvent(st: String, params: Map<String, String>?)

    /**
     * Both key and value are plain strings, so callers turn any structured status into text
     * themselves.
     */
    fun updateStatus(key: String, value: String)

    /** True when the host handles the end of the media itself (the fragment then leaves its bottom bar alone). */
    fun interceptCompletion(): Boolean

    fun onDurationPrepared(duration: Long)

    fun onPlayCompleted()
}
