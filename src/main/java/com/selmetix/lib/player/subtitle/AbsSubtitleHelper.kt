/*
 * Base for subtitle helpers that keeps the player view and subtitle TextView passed to the bind
 * methods, so subclasses can read them back through the getters.
 */
package com.selmetix.lib.player.subtitle

import android.widget.TextView

import androidx.annotation.CallSuper

import com.selmetix.lib.player.W3CPlayerView

abstract class AbsSubtitleHelper : ISubtitleHelper {

    private var mVideoView: W3CPlayerView? = null

    private var mTvSubtitle: TextView? = null

    /**
     * Overrides must call super, or getVideoView and getSubtitleTv keep returning null.
     */
    @CallSuper
    override fun bindPlayer(player: W3CPlayerView) {
        mVideoView = player
    }

    @CallSuper
    override fun bindSubtitleTextView(subtitleView: TextView) {
        mTvSubtitle = subtitleView
    }

    fun getVideoView() = mVideoView

    fun getSubtitleTv() = mTvSubtitle
}
