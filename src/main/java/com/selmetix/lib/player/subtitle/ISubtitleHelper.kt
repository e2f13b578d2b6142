/*
 * Contract for a subtitle helper: bind a player view and a subtitle TextView, switch subtitles on
 * or off, and release resources.
 */
package com.selmetix.lib.player.subtitle

import android.widget.TextView

import com.selmetix.lib.player.W3CPlayerView

interface ISubtitleHelper {
    fun bindPlayer(player: W3CPlayerView)

    fun bindSubtitleTextView(subtitleTv: TextView)

    fun enable()

    fun disable()

    /**
     * 释放资源
     */
    fun release()
}
