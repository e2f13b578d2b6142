/*
 * Wraps a video-on-demand player built for the given context. Caching, buffer size, render mode,
 * hardware decoding and bitrate are all set once at construction, and the class registers itself
 * to receive the player's event and network-status callbacks.
 */
package com.selmetix.lib.fm.player

import android.content.Context
import android.os.Bundle
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer

class W3CFmPlayer(private val context: Context) : ITXVodPlayListener {
    val player: TXVodPlayer = TXVodPlayer(context)

    init {
        val playConfig = TXVodPlayConfig().apply {
            // 设置视频缓存路径
            val cacheDir = context.getExternalFilesDir(null)
            // getExternalFilesDir can return null, for example when external storage is
            // unavailable; then no cache folder is set.
            if (cacheDir != null) {
                setCacheFolderPath("${cacheDir.path}/txcache")
            }
            // 设置点播本地缓存大小
            setMaxCacheItems(5)
            // 下载模式下的精准seek开关
            setEnableAccurateSeek(false)
            // 设置最大缓冲大小
            setMaxBufferSize(1f)
        }
        player.setConfig(playConfig)
        // 设置画面的显示模式
        player.setRenderMode(1)
        // 监听播放状态回调
        player.setVodListener(this)
        player.enableHardwareDecode(true)
        player.setBitrateIndex(-1) // -1表示自适应
    }

    /**
     * Player events reach this method because init registers this object with setVodListener.
     */
    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {

    }

    override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {

    }
}
